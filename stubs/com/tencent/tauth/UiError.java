/* Stand-in for the Tencent open SDK's UI error, which no registry here serves. */
package com.tencent.tauth;

/**
 * Empty here; the SDK's UiError carries errorCode, errorMessage and errorDetail.
 */
public class UiError {
}
