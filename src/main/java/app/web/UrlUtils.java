package app.web;

import X0.n_2;

import java.net.URI;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public abstract class UrlUtils {
    /** The room code: twelve characters of a-z and 2-9. */
    public static final X0.d_2 roomCodePattern = new X0.d_2();
    public static final X0.d_2 urlPattern;

    static {
        Pattern compile = Pattern.compile("(https://[A-Za-z0-9.-]+(?:/[^\\s<>\"']*)?|easyconv://r/[a-z2-9]{12}(?:#[^\\s<>\"']*)?)", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        Q0.e_2.d(compile, "compile(...)");
        urlPattern = new X0.d_2(compile);
    }

    public static boolean isTrustedUrl(String url) {
        if (url == null || n_2.Y(url)) {
            return false;
        }
        try {
            URI uri = new URI(X0.e_2.h0(url).toString());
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
                String httpsStart = new URI(X0.e_2.h0("https://webapp.example").toString()).getHost();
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
            String baseUrl = X0.e_2.j0("https://webapp.example", '/');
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
                String route = X0.e_2.i0(rawPath, '/');
                X0.d_2 patternMatcher = roomCodePattern;
                patternMatcher.getClass();
                Q0.e_2.e(route, "input");
                if (!patternMatcher.a.matcher(route).matches()) {
                    return null;
                }
                String rawFragment2 = uri.getRawFragment();
                if (rawFragment2 == null || n_2.Y(rawFragment2)) {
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
            if (X0.e_2.b0(path, "..")) {
                return null;
            }
            if (path.startsWith("/r/")) {
                String route2 = path.startsWith("/r/") ? path.substring(3) : path;
                Q0.e_2.d(route2, "substring(...)");
                String route3 = X0.e_2.j0(route2, '/');
                X0.d_2 patternMatcher2 = roomCodePattern;
                patternMatcher2.getClass();
                Q0.e_2.e(route3, "input");
                if (!patternMatcher2.a.matcher(route3).matches()) {
                    return null;
                }
                String rawFragment3 = uri.getRawFragment();
                if (rawFragment3 == null || n_2.Y(rawFragment3)) {
                    rawFragment3 = null;
                }
                if (rawFragment3 != null) {
                    return baseUrl + "/r/" + route3 + '#' + rawFragment3;
                }
                return baseUrl + "/r/" + route3;
            }
            if (!A.h.q0(new String[]{"/", "/index.html", "/room.html", "/privacy", "/terms", "/mentions", "/presentation"}).contains(path)) {
                return null;
            }
            return Y.d_2.d(baseUrl, path);
        } catch (Exception unused) {
            return null;
        }
    }

    public static String findFirstUrl(String input) {
        if (input == null || n_2.Y(input)) {
            return null;
        }
        String trimmed = X0.e_2.h0(input).toString();
        String appUrl = normalizeAppUrl(trimmed);
        if (appUrl != null) {
            return appUrl;
        }
        X0.d_2 matcher = urlPattern;
        matcher.getClass();
        Q0.e_2.e(trimmed, "input");
        if (trimmed.length() < 0) {
            throw new IndexOutOfBoundsException("Start index out of bounds: 0, input length: " + trimmed.length());
        }
        X0.b_2 firstMatch = new X0.b_2(matcher, trimmed, 0);
        X0.c predicate = X0.c.i;
        W0.b_2 iterator = new W0.b_2(new W0.c(firstMatch, predicate));
        while (iterator.hasNext()) {
            String group = ((X0.a_2) iterator.next()).a.group();
            Q0.e_2.d(group, "group(...)");
            // Strip trailing punctuation that is usually not part of a link
            String normalizeAppUrl = normalizeAppUrl(X0.e_2.j0(group, '.', ',', ';', ':', '!', '?', ')', ']', '>', '\"', '\''));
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
        String baseName = n_2.Z(n_2.Z(fileName, '\\'), '/');
        pattern = Pattern.compile("[\\u0000-\\u001F\\u007F]");
        Q0.e_2.d(pattern, "compile(...)");
        String replaceAll = pattern.matcher(baseName).replaceAll("");
        Q0.e_2.d(replaceAll, "replaceAll(...)");
        String withoutDots = n_2.a0(replaceAll, "..");
        Pattern underscorePattern = Pattern.compile("_+");
        Q0.e_2.d(underscorePattern, "compile(...)");
        String replaceAll2 = underscorePattern.matcher(withoutDots).replaceAll("_");
        Q0.e_2.d(replaceAll2, "replaceAll(...)");
        String trimmedName = X0.e_2.i0(X0.e_2.h0(replaceAll2).toString(), '.', ' ', '_');
        if (trimmedName.length() != 0) {
            fallbackName = trimmedName;
        }
        if (fallbackName.length() > 120) {
            String extension = X0.e_2.f0(fallbackName, "");
            if (extension.length() <= 0 || extension.length() > 10) {
                fallbackName = X0.e_2.g0(fallbackName, 120);
            } else {
                fallbackName = X0.e_2.g0(fallbackName, 119 - extension.length()) + '.' + extension;
            }
        }
        String finalExtension = X0.e_2.f0(fallbackName, "");
        Locale ROOT = Locale.ROOT;
        Q0.e_2.d(ROOT, "ROOT");
        String lowerCase = finalExtension.toLowerCase(ROOT);
        Q0.e_2.d(lowerCase, "toLowerCase(...)");
        if (dangerousExtensions.contains(lowerCase)) {
            return fallbackName.concat(".txt");
        }
        return fallbackName;
    }

    public static final Set dangerousExtensions = A.h.q0(new String[]{"apk", "aab", "dex", "exe", "msi", "bat", "cmd", "com", "scr", "ps1", "vbs", "js", "mjs", "cjs", "jar", "sh", "bash", "elf", "html", "htm", "xhtml", "svg", "xml"});
}
