package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UrlUtilsTest {
    static final String ROOM = "https://webapp.example/r/abcdefghjk23";

    @Test
    public void trustsOnlyTheSiteOverHttps() {
        assertTrue(UrlUtils.isTrustedUrl(" HTTPS://WebApp.Example:443/room.html "));
        for (String url : new String[] {null, " ", "http://webapp.example/", "https://u@webapp.example/",
                "https://webapp.example:8443/", "https://webapp.example.other.example/", "webapp.example", "https:///x"}) {
            assertFalse(String.valueOf(url), UrlUtils.isTrustedUrl(url));
        }
    }

    @Test
    public void normalizesAppLinks() {
        assertEquals(ROOM, UrlUtils.normalizeAppUrl("EASYCONV://R/abcdefghjk23/"));
        assertEquals(ROOM + "#salle", UrlUtils.normalizeAppUrl("easyconv://r/abcdefghjk23#salle"));
        assertEquals(ROOM, UrlUtils.normalizeAppUrl(ROOM + "/"));
        assertEquals("https://webapp.example/", UrlUtils.normalizeAppUrl("https://webapp.example"));
        assertEquals("https://webapp.example/privacy", UrlUtils.normalizeAppUrl("https://webapp.example/privacy?x=1"));
        for (String url : new String[] {"easyconv://r/ABCDEFGHJK23", "easyconv://x/abcdefghjk23",
                "https://webapp.example/r/abcdefghjk2", "https://webapp.example/admin", "https://webapp.example/r/../privacy",
                "http://webapp.example/privacy"}) {
            assertNull(url, UrlUtils.normalizeAppUrl(url));
        }
    }

    @Test
    public void findsFirstAppLinkInText() {
        assertEquals(ROOM, UrlUtils.findFirstUrl("  easyconv://r/abcdefghjk23 "));
        assertEquals(ROOM, UrlUtils.findFirstUrl("voir https://other.example/a puis (https://webapp.example/r/abcdefghjk23)."));
        assertEquals(ROOM, UrlUtils.findFirstUrl("lien : easyconv://r/abcdefghjk23!"));
        assertNull(UrlUtils.findFirstUrl("https://other.example/r/abcdefghjk23 seulement"));
        assertNull(UrlUtils.findFirstUrl(" "));
    }

    @Test
    public void sanitizesFileNames() {
        assertEquals("rapport.pdf", UrlUtils.sanitizeFileName("C:\\docs\\../rapport.pdf", "f"));
        assertEquals("ab_c.pdf", UrlUtils.sanitizeFileName("a\u0000b..c.pdf", "f"));
        assertEquals("f", UrlUtils.sanitizeFileName("_.._ ", "f"));
        assertEquals("f", UrlUtils.sanitizeFileName(null, "f"));
        assertEquals("script.JS.txt", UrlUtils.sanitizeFileName("script.JS", "f"));
        assertEquals("a".repeat(116) + ".pdf", UrlUtils.sanitizeFileName("a".repeat(200) + ".pdf", "f"));
        assertEquals("a".repeat(120), UrlUtils.sanitizeFileName("a".repeat(130), "f"));
    }
}
