package app.web;

import kotlin.collections.SetsKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.net.URI;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public abstract class UrlUtils {
    /** The room code: twelve characters of a-z and 2-9. */
    public static final Regex roomCodePattern = new Regex("[a-z2-9]{12}");
    public static final Regex urlPattern;

    static {
        Pattern compile = Pattern.compile("(https://[A-Za-z0-9.-]+(?:/[^\\s<>\"']*)?|easyconv://r/[a-z2-9]{12}(?:#[^\\s<>\"']*)?)", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        Q0.e_2.d(compile, "compile(...)");
        urlPattern = new Regex(compile);
    }

    public static boolean isTrustedUrl(String url) {
        if (url == null || StringsKt.isBlank(url)) {
            return false;
        }
        try {
            URI uri = new URI(StringsKt.trim(url).toString());
            String scheme2 = uri.getScheme();
            if (scheme2 == null) {
                return false;
            }
            Locale locale = Locale.ROOT;
            Q0.e_2.d(locale, "ROOT");
            String lowerCase = scheme2.toLowerCase(locale);
            Q0.e_2.d(lowerCase, "toLowerCase(...)");
            if (!lowerCase.equals("https") || uri.getRawUserInfo() != null) {
                return false;
            }
            String host = uri.getHost();
            if (host == null) {
                return false;
            }
            String lowerCase2 = host.toLowerCase(locale);
            Q0.e_2.d(lowerCase2, "toLowerCase(...)");
            String trustedHostName = "webapp.example";
            try {
                String httpsStart = new URI(StringsKt.trim("https://webapp.example").toString()).getHost();
                if (httpsStart != null) {
                    Locale ROOT = Locale.ROOT;
                    Q0.e_2.d(ROOT, "ROOT");
                    String lowerHost = httpsStart.toLowerCase(ROOT);
                    Q0.e_2.d(lowerHost, "toLowerCase(...)");
                    trustedHostName = lowerHost;
                }
            } catch (Exception unused) {
                // Do nothing
            }
            if (!lowerCase2.equals(trustedHostName)) {
                return false;
            }
            int port = uri.getPort();
            if (port != -1) {
                if (port != 443) {
                    return false;
                }
            }
            return true;
        } catch (Exception unused2) {
            return false;
        }
    }

    public static String normalizeAppUrl(String url) {
        String path;
        try {
            URI uri = new URI(url);
            String scheme = uri.getScheme();
            if (scheme == null) {
                return null;
            }
            Locale locale = Locale.ROOT;
            Q0.e_2.d(locale, "ROOT");
            String lowerCase = scheme.toLowerCase(locale);
            Q0.e_2.d(lowerCase, "toLowerCase(...)");
            String baseUrl = StringsKt.trimEnd("https://webapp.example", '/');
            if (lowerCase.equals("easyconv")) {
                String host = uri.getHost();
                if (host == null) {
                    return null;
                }
                Q0.e_2.d(locale, "ROOT");
                String lowerCase2 = host.toLowerCase(locale);
                Q0.e_2.d(lowerCase2, "toLowerCase(...)");
                if (!lowerCase2.equals("r")) {
                    return null;
                }
                String rawPath = uri.getRawPath();
                if (rawPath == null) {
                    rawPath = "";
                }
                String route = StringsKt.trim(rawPath, '/');
                Regex patternMatcher = roomCodePattern;
                patternMatcher.getClass();
                Q0.e_2.e(route, "input");
                if (!patternMatcher.matches(route)) {
                    return null;
                }
                String rawFragment2 = uri.getRawFragment();
                if (rawFragment2 == null || StringsKt.isBlank(rawFragment2)) {
                    rawFragment2 = null;
                }
                if (rawFragment2 != null) {
                    return baseUrl + "/r/" + route + '#' + rawFragment2;
                }
                return baseUrl + "/r/" + route;
            }
            if (!isTrustedUrl(url)) {
                return null;
            }
            String rawPath2 = uri.getRawPath();
            if (rawPath2 != null) {
                path = rawPath2.length() == 0 ? "/" : rawPath2;
            } else {
                path = "/";
            }
            if (StringsKt.contains(path, "..", false)) {
                return null;
            }
            if (path.startsWith("/r/")) {
                String route2 = path.startsWith("/r/") ? path.substring(3) : path;
                Q0.e_2.d(route2, "substring(...)");
                String route3 = StringsKt.trimEnd(route2, '/');
                Regex patternMatcher2 = roomCodePattern;
                patternMatcher2.getClass();
                Q0.e_2.e(route3, "input");
                if (!patternMatcher2.matches(route3)) {
                    return null;
                }
                String rawFragment3 = uri.getRawFragment();
                if (rawFragment3 == null || StringsKt.isBlank(rawFragment3)) {
                    rawFragment3 = null;
                }
                if (rawFragment3 != null) {
                    return baseUrl + "/r/" + route3 + '#' + rawFragment3;
                }
                return baseUrl + "/r/" + route3;
            }
            if (!SetsKt.setOf(new String[]{"/", "/index.html", "/room.html", "/privacy", "/terms", "/mentions", "/presentation"}).contains(path)) {
                return null;
            }
            return baseUrl + path;
        } catch (Exception unused) {
            return null;
        }
    }

    public static String findFirstUrl(String input) {
        if (input == null || StringsKt.isBlank(input)) {
            return null;
        }
        String trimmed = StringsKt.trim(input).toString();
        String appUrl = normalizeAppUrl(trimmed);
        if (appUrl != null) {
            return appUrl;
        }
        Regex matcher = urlPattern;
        matcher.getClass();
        Q0.e_2.e(trimmed, "input");
        Iterator iterator = matcher.findAll(trimmed, 0).iterator();
        while (iterator.hasNext()) {
            String group = ((MatchResult) iterator.next()).getValue();
            Q0.e_2.d(group, "group(...)");
            // Strip trailing punctuation that is usually not part of a link
            String normalizeAppUrl = normalizeAppUrl(StringsKt.trimEnd(group, '.', ',', ';', ':', '!', '?', ')', ']', '>', '\"', '\''));
            if (normalizeAppUrl != null) {
                return normalizeAppUrl;
            }
        }
        return null;
    }

    public static String sanitizeFileName(String fileName, String fallbackName) {
        Pattern pattern;
        if (fileName == null) {
            fileName = "";
        }
        String afterBackslash = StringsKt.substringAfterLast(fileName, '\\', fileName);
        String baseName = StringsKt.substringAfterLast(afterBackslash, '/', afterBackslash);
        pattern = Pattern.compile("[\\u0000-\\u001F\\u007F]");
        Q0.e_2.d(pattern, "compile(...)");
        String replaceAll = pattern.matcher(baseName).replaceAll("");
        Q0.e_2.d(replaceAll, "replaceAll(...)");
        String withoutDots = StringsKt.replace(replaceAll, "..", "_", false);
        Pattern underscorePattern = Pattern.compile("_+");
        Q0.e_2.d(underscorePattern, "compile(...)");
        String replaceAll2 = underscorePattern.matcher(withoutDots).replaceAll("_");
        Q0.e_2.d(replaceAll2, "replaceAll(...)");
        String trimmedName = StringsKt.trim(StringsKt.trim(replaceAll2).toString(), '.', ' ', '_');
        if (trimmedName.length() != 0) {
            fallbackName = trimmedName;
        }
        if (fallbackName.length() > 120) {
            String extension = StringsKt.substringAfterLast(fallbackName, '.', "");
            if (extension.length() <= 0 || extension.length() > 10) {
                fallbackName = StringsKt.take(fallbackName, 120);
            } else {
                fallbackName = StringsKt.take(fallbackName, 119 - extension.length()) + '.' + extension;
            }
        }
        String finalExtension = StringsKt.substringAfterLast(fallbackName, '.', "");
        Locale ROOT = Locale.ROOT;
        Q0.e_2.d(ROOT, "ROOT");
        String lowerCase = finalExtension.toLowerCase(ROOT);
        Q0.e_2.d(lowerCase, "toLowerCase(...)");
        if (dangerousExtensions.contains(lowerCase)) {
            return fallbackName.concat(".txt");
        }
        return fallbackName;
    }

    public static final Set dangerousExtensions = SetsKt.setOf(new String[]{"apk", "aab", "dex", "exe", "msi", "bat", "cmd", "com", "scr", "ps1", "vbs", "js", "mjs", "cjs", "jar", "sh", "bash", "elf", "html", "htm", "xhtml", "svg", "xml"});
}
