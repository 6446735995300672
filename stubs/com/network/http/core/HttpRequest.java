package com.network.http.core;

/**
 * Stand-in for the request class of the HTTP library the app imports as com.network.http.core
 * (not served by any registry). Only core.util.BaseCallback names it, as the argument of its
 * HttpCallback's constructor; nothing calls a member of it.
 */
public class HttpRequest {
}
