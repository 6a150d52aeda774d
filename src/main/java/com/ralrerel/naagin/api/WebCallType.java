/*
 * Labels that WebRequest passes back to the listener so it can tell which call answered.
 */
package com.ralrerel.naagin.api;

public enum WebCallType {
    GET_VIDEOS,
    GET_USERS,
}
