package com.quicksdk.apiadapter.xiaoyao;

public class Utiles {

    /** Yuan to fen, rounded to the nearest fen: 0.29 gives 29, 6.0 gives 600. */
    public static int dealMoneyToFenWithInteger(double yuan) {
        return (int) Math.round(yuan * 100);
    }
}
