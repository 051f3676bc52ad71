package com.pridenix.helper.activity;

import static com.pridenix.helper.MineTesting.click;
import static com.pridenix.helper.MineTesting.launch;
import static com.pridenix.helper.MineTesting.login;
import static com.pridenix.helper.MineTesting.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.pridenix.helper.MineTesting;
import com.pridenix.helper.R;
import com.pridenix.sinologin.activity.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import stubserver.BackendServer;
import stubserver.State;

/** Change the password from Settings (frame getUpdatePass against the user centre). */
@RunWith(RobolectricTestRunner.class)
public class ChangePassWordActivityTest {

    private State.User user;
    private SettingActivity settings;
    private ChangePassWordActivity change;
    private Intent changeIntent;

    @Before
    public void setUp() {
        MineTesting.start();
        user = MineTesting.newUser("1390000" + (System.nanoTime() % 10000 + 10000), "oldpass1", "改密用户");
        login(user);
        settings = launch(SettingActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SettingActivity.class));
        click(settings, R.id.person_setting_changePassWord);
        changeIntent = shadowOf(settings).getNextStartedActivity();
        change = launch(ChangePassWordActivity.class, changeIntent);
    }

    private void submit(String oldPwd, String newPwd, String again) {
        ((EditText) change.findViewById(R.id.pass_oldPass_et)).setText(oldPwd);
        ((EditText) change.findViewById(R.id.pass_newPass_et)).setText(newPwd);
        ((EditText) change.findViewById(R.id.pass_newPassOK_et)).setText(again);
        click(change, R.id.pass_OK);
    }

    private static int calls() {
        synchronized (BackendServer.get().calls) {
            return BackendServer.get().calls.size();
        }
    }

    @Test
    public void changesThePasswordAndLogsOut() throws Exception {
        submit("oldpass1", "newpass22", "newpass22");
        waitForToast("密码修改成功！");
        assertEquals("newpass22", user.password);
        synchronized (BackendServer.get().calls) { // the passwords go in the body, not in the address
            assertNull(BackendServer.get().queries.get(BackendServer.get().calls.lastIndexOf("api.usercenter.example /updatePwd")));
        }
        assertEquals("", MineTesting.sp("KEY_USER_ID"));
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertTrue(change.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        shadowOf(settings).receiveResult(changeIntent, shadowOf(change).getResultCode(), null);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void mismatchedNewPasswordsAreNotSent() {
        int before = calls();
        submit("oldpass1", "newpass22", "newpass23");
        assertEquals("新密码输入不一致！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, calls());
        assertEquals("oldpass1", user.password);
        assertFalse(change.isFinishing());
    }

    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        submit("wrongold", "newpass22", "newpass22");
        waitForToast("旧密码输入错误！");
        assertEquals("oldpass1", user.password);
        assertEquals(user.id, MineTesting.sp("KEY_USER_ID"));
        assertFalse(change.isFinishing());
    }
}
