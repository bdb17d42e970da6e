/*
 * Keeps the cookies received in Set-Cookie response headers and turns the matching, unexpired ones
 * into a Cookie request header, acting as a java.net.CookieHandler. put records each cookie
 * against the response URI and replaces any stored cookie with the same URI and name. get drops
 * expired entries while it scans for matches. Both share the one list, so the order in which put
 * appends cookies is the order in which get emits them.
 */
package com.evberia.sso.core.http;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A single process-wide cookie store. It keeps cookies in insertion order in a LinkedList that only
 * synchronized methods touch, so requests on different threads can share it.
 */
public class CookieManager extends CookieHandler {
    private List<HttpCookie> cookieStore;

    /**
     * Created eagerly when the class loads; the private constructor leaves getInstance as the only
     * way to reach the store.
     */
    private static CookieManager instance = new CookieManager();// 单例
    private CookieManager(){cookieStore=new LinkedList<HttpCookie>();}

    public static CookieManager getInstance(){return instance;}

    public synchronized void clear(){
        // 清除cookie
        cookieStore.clear();
    }
    /**
     * Matching cookies are joined by ", " in their toString form, so stored cookies a and b that
     * both match give one header "a, b". The caller's headers are copied into a new map, and the
     * result is read-only.
     */
    @Override
    public synchronized Map<String, List<String>> get(URI uri,
                                         Map<String, List<String>> requestHeaders) throws IOException {
        // 根据uri生成请求头中的Cookie内容
        StringBuilder cookieHeader = new StringBuilder();// 可变字符串
        HttpCookie eachCookie;
        for (Iterator<HttpCookie> iterator = cookieStore.iterator(); iterator.hasNext();) {
            eachCookie = iterator.next();
            if (eachCookie.hasExpired())// Cookie过期
            {
                // Iterator.remove is needed here, since removing from the list directly inside
                // this loop would throw ConcurrentModificationException.
                iterator.remove();
            } else if (eachCookie.matches(uri)) {// 判断Cookie是否匹配该URI
                if (cookieHeader.length() > 0) {
                    cookieHeader.append(", ");
                }
                cookieHeader.append(eachCookie.toString());// 追加请求信息
            }
        }
        // 获取cookie后，就可以将获取到的数据封装到HttpURLConntion中请求头中进行使用
        Map<String, List<String>> headers =new HashMap<String, List<String>>();// 请求头的副本
        if (requestHeaders!=null)
        {
            headers.putAll(requestHeaders);
        }
        // Only added when something matched; in that case any Cookie entry copied from
        // requestHeaders is overwritten, and otherwise it is kept.
        if (cookieHeader.length() > 0) {
            headers.put("Cookie", Collections.singletonList(cookieHeader.toString()));// Collections.singletonList也是一个静态工厂，返回一个不可变的List
        }

        return java.util.Collections.unmodifiableMap(headers);
    }

    @Override
    public synchronized void put(URI uri, Map<String, List<String>> responseHeaders)
            throws IOException {
        // 将返回的响应头中的内容解析并存储
        String header;
        // responseHeaders must be non-null, and only the first key equal to Set-Cookie ignoring
        // case is read, because of the break at the end.
        for (Iterator<String> iterator = responseHeaders.keySet().iterator(); iterator.hasNext();) {
            header = iterator.next();
            if ("Set-Cookie".equalsIgnoreCase(header)) {
                List<String> cookies = responseHeaders.get(header);
                if (cookies != null) {
                    Iterator<String> it =cookies.iterator();
                    while(it.hasNext())
                    {
                        HttpCookie newCookie = new HttpCookie(uri, it.next());
                        for (HttpCookie oldCookie : cookieStore) {
                            if (newCookie.getURI().equals(oldCookie.getURI())
                                    && newCookie.getName().equals(oldCookie.getName())) {
                                // The break right after removal is required, since continuing the
                                // for-each over a modified list would throw
                                // ConcurrentModificationException.
                                cookieStore.remove(oldCookie);
                                break;
                            }
                        }
                        // Always appended, so a replaced cookie moves to the end of the order in
                        // which get emits cookies.
                        cookieStore.add(newCookie);
                    }
                }
                break;
            }
        }
    }
}
