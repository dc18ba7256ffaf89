/* Stand-in for the Tencent open SDK's UI callback, which no registry here serves. */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
