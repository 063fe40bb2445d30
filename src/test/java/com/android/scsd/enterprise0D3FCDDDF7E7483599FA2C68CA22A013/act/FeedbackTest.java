/*
 * Tests the feedback list, the feedback form and the feedback detail against the content server.
 * send fills the form's two fields, presses the action bar's first button and returns the latest
 * toast, so validation messages can be compared with string resources. The second test walks the
 * whole path. The list opens the form and a valid note is submitted. The confirmation dialog
 * closes the form with RESULT_OK, the list is handed that result and reloads, and the new row
 * opens its detail.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act;

import static com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.SubmitMsgDialod;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Feedback notes, their form and their detail. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	private static final String MESSAGE = "希望增加在线预约功能";

	/**
	 * Set by each test before send runs, because send reads its fields.
	 */
	private ActFeedback form;

	@Before
	public void setUp() {
		startServer();
	}

	/**
	 * The first child of the action bar's action container is the button both screens use: submit
	 * on the form, write on the list.
	 */
	private static View action(Activity activity) {
		return ((ViewGroup) activity.findViewById(R.id.actionbar_actions)).getChildAt(0);
	}

	private String send(String message, String phone) {
		((EditText) form.findViewById(R.id.et_message)).setText(message);
		((EditText) form.findViewById(R.id.et_phone)).setText(phone);
		action(form).performClick();
		// The latest toast may come from an earlier call if this press shows none.
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void formRefusesBadInput() {
		form = Robolectric.buildActivity(ActFeedback.class).setup().get();
		// The cases run in order: a blank message, 201 copies of one character, then two numbers
		// the form rejects, one with 11 digits and one with 10.
		assertEquals(string(R.string.message_check_error), send("   ", ""));
		assertEquals(string(R.string.toast_limit_word), send(new String(new char[201]).replace('\0', '字'), ""));
		assertEquals(string(R.string.phone_check_error), send(MESSAGE, "12345678901"));
		assertEquals(string(R.string.phone_check_error), send(MESSAGE, "1391234567"));
		// No dialog appears for any rejected input, so none of these attempts was submitted.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void savedNoteReloadsTheListAndOpensWithItsReplyState() throws Exception {
		ActFeedbackList notes = Robolectric.buildActivity(ActFeedbackList.class).setup().get();
		ListView list = (ListView) notes.findViewById(R.id.id_pull_listview);
		action(notes).performClick();
		Intent write = next(notes);
		form = Robolectric.buildActivity(ActFeedback.class, write).setup().get();

		send(MESSAGE, "13912345678");
		// The submit dialog appears only after the server answers, so the test waits for it before
		// reading its text.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof SubmitMsgDialod);
		SubmitMsgDialod done = (SubmitMsgDialod) ShadowDialog.getLatestDialog();
		assertEquals(string(R.string.message_submit_ok), text(done.getWindow().getDecorView(), R.id.tv_content));
		done.findViewById(R.id.bt_content).performClick();
		assertTrue(form.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

		// Robolectric does not pass results between activities, so the list is handed the form's
		// result directly; this triggers the reload.
		shadowOf(notes).receiveResult(write, Activity.RESULT_OK, null);
		waitFor(() -> rows(list) == 1);
		// Position 1 is the first data row, because rows() counts without the header while row()
		// indexes the adapter that includes it.
		View row = row(list, 1);
		assertEquals(MESSAGE, text(row, R.id.tv_name));
		assertEquals(string(R.string.noreplytime), text(row, R.id.tv_reply));
		// Only the label and the leading year digits are checked, because the time is when the
		// note was saved.
		assertTrue(text(row, R.id.tv_time).startsWith(string(R.string.consulttime) + "20"));

		list.performItemClick(row, 1, 1);
		ActFeedbackDetail detail = Robolectric.buildActivity(ActFeedbackDetail.class, next(notes)).setup().get();
		waitFor(() -> MESSAGE.equals(text(detail, R.id.tv_tickl)));
		assertEquals(string(R.string.reply_noreplytime), text(detail, R.id.tv_replay));
	}
}
