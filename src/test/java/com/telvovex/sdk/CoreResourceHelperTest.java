package com.telvovex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The input rules of the register, login and bind screens, and the amounts they show. */
@RunWith(RobolectricTestRunner.class)
public class CoreResourceHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private String text(String name) {
        return context.getString(ResourceHelper.getString(context, name));
    }

    @Test
    public void passwordIsSixToSixteenCharactersWithoutSpaces() {
        assertEquals(text("nox_error_password_null"), ResourceHelper.validatePassword(context, ""));
        assertEquals(text("nox_error_password_len"), ResourceHelper.validatePassword(context, "12345"));
        assertEquals(text("nox_error_password_len"), ResourceHelper.validatePassword(context, "12345678901234567"));
        assertEquals(text("nox_error_password_len"), ResourceHelper.validatePassword(context, "abc 123"));
        assertNull(ResourceHelper.validatePassword(context, "abc123"));
        assertNull(ResourceHelper.validatePassword(context, "1234567890123456"));
    }

    @Test
    public void telephoneIsAnElevenDigitMobileNumber() {
        assertEquals(text("nox_error_tel_null"), ResourceHelper.validateTelephone(context, ""));
        assertEquals(text("nox_error_tel_illegal"), ResourceHelper.validateTelephone(context, "1380000000"));
        assertEquals(text("nox_error_tel_illegal"), ResourceHelper.validateTelephone(context, "23800000000"));
        assertEquals(text("nox_error_tel_illegal"), ResourceHelper.validateTelephone(context, "1380000000a"));
        assertNull(ResourceHelper.validateTelephone(context, "13800000000"));
    }

    @Test
    public void smsCodeIsSixDigits() {
        assertEquals(text("nox_error_code_null"), ResourceHelper.validateCode(context, ""));
        assertEquals(text("nox_error_code_illegal"), ResourceHelper.validateCode(context, "12345"));
        assertEquals(text("nox_error_code_illegal"), ResourceHelper.validateCode(context, "12a456"));
        assertNull(ResourceHelper.validateCode(context, "123456"));
    }

    @Test
    public void userNameIsLettersDigitsAndUnderscoresNotOnlyDigits() {
        assertEquals(text("nox_error_login_name_null"), ResourceHelper.validateName(context, ""));
        assertEquals(text("nox_error_user_name_len"), ResourceHelper.validateName(context, "abc"));
        assertEquals(text("nox_error_user_name_len"), ResourceHelper.validateName(context, "abcdefghijklmnopq"));
        assertEquals(text("nox_error_user_name_comb"), ResourceHelper.validateName(context, "abc-def"));
        assertEquals(text("nox_error_user_name_comb2"), ResourceHelper.validateName(context, "12345678"));
        assertNull(ResourceHelper.validateName(context, "knight_1"));
    }

    @Test
    public void amountsInFenShowAsYuan() {
        assertEquals("6", ResourceHelper.formatCoin(600L));
        assertEquals("12.34", ResourceHelper.formatCoin(1234L));
        assertEquals("12.5", ResourceHelper.formatCoin(1250L));
        assertEquals("0.01", ResourceHelper.formatCoin(1L));
        assertEquals("0", ResourceHelper.formatCoin(null));
    }
}
