/*
 * Tests the feedback screen reached from the Settings question row while a fresh user is logged
 * in. One test sends valid text and checks the stub server's feedback record for the text, the
 * nickname and a timestamp; one checks that the input box stops at 140 characters; one checks that
 * too short text is refused without a request.
 */
package com.pridenix.helper.activity;

import static com.pridenix.helper.MineTesting.click;
import static com.pridenix.helper.MineTesting.launch;
import static com.pridenix.helper.MineTesting.login;
import static com.pridenix.helper.MineTesting.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.pridenix.helper.MineTesting;
import com.pridenix.helper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.UserCenterBackend;

/** Feedback from the Settings row (10-140 characters), posted with the logged-in user's nickname. */
@RunWith(RobolectricTestRunner.class)
public class PersonQuestionActivityTest {

    private PersonQuestionActivity question;

    @Before
    public void setUp() {
        MineTesting.start();
        login(MineTesting.newUser("1392222" + (System.nanoTime() % 10000 + 10000), "secret789", "反馈用户"));
        SettingActivity settings = launch(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        click(settings, R.id.person_setting_question);
        // The screen is opened from the intent Settings actually started rather than from one
        // built here.
        question = launch(PersonQuestionActivity.class, shadowOf(settings).getNextStartedActivity());
    }

    private void send(String text) {
        ((EditText) question.findViewById(R.id.person_userQuestion_et)).setText(text);
        click(question, R.id.title_right_tv);
    }

    @Test
    public void sendsTheFeedbackWithTheNickname() throws Exception {
        // The feedback list may already hold entries from other tests, so its size beforehand is
        // the index of this test's record.
        int before = UserCenterBackend.feedbacks.size();
        String text = "活动页面加载有点慢，希望可以改进/优化";
        send(text);
        waitForToast("提交成功，感谢您的反馈！");
        Map<String, String> got = UserCenterBackend.feedbacks.get(before);
        assertEquals(text, got.get("descriptions"));
        assertEquals("反馈用户", got.get("nickname"));
        // createDate must have a four-digit year, two-digit month and day, then hours, minutes and
        // seconds, separated by dashes, one space and colons.
        assertTrue(got.get("createDate").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(question.isFinishing());
    }

    @Test
    public void the141stCharacterIsCutOff() {
        EditText box = (EditText) question.findViewById(R.id.person_userQuestion_et);
        // Builds 140 copies of one character: a new char array holds only NUL chars, and each is
        // replaced.
        String full = new String(new char[140]).replace('\0', '慢');
        box.setText(full);
        // With the cursor at the end the append would land at position 140; the box must reject it
        // and leave the cursor at 140.
        box.setSelection(140);
        box.append("了");
        assertEquals(full, box.getText().toString());
        assertEquals(140, box.getSelectionStart());
    }

    @Test
    public void tooShortFeedbackIsNotSent() {
        int before = UserCenterBackend.feedbacks.size();
        // Three characters are under the ten the screen requires, so it toasts at once and the
        // server gets no new feedback.
        send("太慢了");
        assertEquals("请输入10字以上的英文或汉字！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, UserCenterBackend.feedbacks.size());
        assertFalse(question.isFinishing());
    }
}
