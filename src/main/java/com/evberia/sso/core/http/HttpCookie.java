package com.evberia.sso.core.http;

import java.net.URI;
import java.util.Locale;

/**
 * One cookie from a Set-Cookie header, with the URI that set it. The header is parsed by
 * java.net.HttpCookie; without a Domain attribute the cookie is host-only, and without a Path it
 * gets the directory of the request path.
 */
public class HttpCookie {

    private final URI uri;
    private final java.net.HttpCookie cookie;
    private final boolean hostOnly;

    public HttpCookie(URI uri, String setCookieHeader) {
        this.uri = uri;
        this.cookie = java.net.HttpCookie.parse(setCookieHeader).get(0);
        hostOnly = cookie.getDomain() == null;
        if (hostOnly) {
            cookie.setDomain(uri.getHost());
        }
        if (cookie.getPath() == null) {
            String path = uri.getPath();
            int slash = path == null ? -1 : path.lastIndexOf('/');
            cookie.setPath(slash > 0 ? path.substring(0, slash) : "/");
        }
    }

    public URI getURI() {
        return uri;
    }

    public String getName() {
        return cookie.getName();
    }

    public boolean hasExpired() {
        return cookie.hasExpired();
    }

    /** Domain, path and, for Secure cookies, the https scheme must match. */
    public boolean matches(URI target) {
        String host = target.getHost() == null ? "" : target.getHost().toLowerCase(Locale.ROOT);
        String domain = cookie.getDomain().toLowerCase(Locale.ROOT);
        if (domain.startsWith(".")) {
            domain = domain.substring(1);
        }
        boolean domainMatch = host.equals(domain) || (!hostOnly && host.endsWith("." + domain));
        String path = target.getPath() == null || target.getPath().isEmpty() ? "/" : target.getPath();
        String cookiePath = cookie.getPath();
        boolean pathMatch = path.equals(cookiePath) || (path.startsWith(cookiePath)
                && (cookiePath.endsWith("/") || path.charAt(cookiePath.length()) == '/'));
        return domainMatch && pathMatch && (!cookie.getSecure() || "https".equalsIgnoreCase(target.getScheme()));
    }

    /** The name=value pair sent in a Cookie header. */
    @Override
    public String toString() {
        return cookie.getName() + "=" + cookie.getValue();
    }
}
