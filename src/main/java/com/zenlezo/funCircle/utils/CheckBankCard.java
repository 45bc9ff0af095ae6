/*
 * Validates bank card numbers with the Luhn check digit. checkBankCard accepts 15 to 19
 * characters, computes the expected digit from all but the last character and compares it with the
 * last character; non-digit input yields 'N' and is rejected.
 */
package com.zenlezo.funCircle.utils;

/**
 * 银行卡校验算法
 */
public class CheckBankCard {

    /**
     * 验证银行卡卡号 * @param bankCard 待验证卡号 * @return 验证通过返回true
     */
    public static boolean checkBankCard(String bankCard) {
        if (bankCard.length() < 15 || bankCard.length() > 19) {
            return false;
        }
        char bit = getBankCardCheckCode(bankCard.substring(0, bankCard.length() - 1));
        if (bit == 'N') {
            return false;
        }
        return bankCard.charAt(bankCard.length() - 1) == bit;
    }

    /**
     * 从不含校验位的银行卡卡号采用 Luhm 校验算法获得校验位
     */
    public static char getBankCardCheckCode(String nonCheckCodeBankCard) {
        if (nonCheckCodeBankCard == null || nonCheckCodeBankCard.trim()
                .length() == 0 || !nonCheckCodeBankCard.matches("\\d+")) {
            // 如果传的不是数据返回N
            return 'N';
        }
        char[] chs = nonCheckCodeBankCard.trim()
                .toCharArray();
        int luhmSum = 0;
        // j counts from the rightmost payload digit, and digits at even j are doubled and reduced
        // to their digit sum. For example, payload 7992739871 sums to 67, which gives check digit
        // 10 - 7 = 3.
        for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
            int k = chs[i] - '0';
            if (j % 2 == 0) {
                k *= 2;
                k = k / 10 + k % 10;
            }
            luhmSum += k;
        }
        return (luhmSum % 10 == 0) ? '0' : (char) ((10 - luhmSum % 10) + '0');
    }
}
