/*
 * Lists Normal plus three error states: no internet connection, a failed server response, and a
 * failed server request.
 */
package com.galmeto.firstcampro.aliyun.view.tipsview;

public enum ErrorInfo {
    Normal,
    UnConnectInternet,
    ServerResponseError,
    ServerRequestError
}
