// Stand-in for the host framework's error-report categories.
package com.quicksdk.ex;

public enum ExNode {
    INIT, EXIT, PAY
}
