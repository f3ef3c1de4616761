/*
 * Checks the screens before an exam through their widgets and the static fields they hand on.
 * Scores and text size live in the default preferences, the theme in the "Setting_mivitra"
 * preferences, and tests seed or read both directly. Spinner and check-box changes are delivered
 * by idling the main looper. nextClass() takes the next started intent off the activity's queue,
 * so each call sees a newer one.
 */
package mivitra.ncre2.zhenti.VB_2005_2011;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start, theme, paper list and mode screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private static SharedPreferences scores() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private static SharedPreferences settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Setting_mivitra", Context.MODE_PRIVATE);
	}

	/**
	 * The checked exception becomes an AssertionError, so tests need no throws clause; if nothing
	 * was started, the null intent ends in a NullPointerException.
	 */
	private static Class<?> nextClass(Activity activity) {
		try {
			return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void welcomeShowsAndBeginOpensPaperList() {
		Welcome_Act welcome = Robolectric.buildActivity(Welcome_Act.class).setup().get();
		assertEquals("欢迎使用二级VB真题练习", ((TextView) welcome.findViewById(R.id.TV_welcome)).getText().toString());
		welcome.findViewById(R.id.B_begin).performClick();
		assertEquals(ChooseExam_Act.class, nextClass(welcome));
	}

	@Test
	public void pickedThemeIsStoredRestartsWelcomeAndColoursNextScreens() {
		Welcome_Act welcome = Robolectric.buildActivity(Welcome_Act.class).setup().get();
		((Spinner) welcome.findViewById(R.id.spinner_back)).setSelection(5);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.style.appPink, settings().getInt("theme", 0));
		// Picking a theme finishes the welcome screen and starts it again so the theme applies.
		assertTrue(welcome.isFinishing());
		assertEquals(Welcome_Act.class, nextClass(welcome));

		// Activities created afterwards read the stored theme, including the mode screen once a
		// title exists.
		assertEquals(R.style.appPink, Robolectric.buildActivity(Welcome_Act.class).setup().get().getThemeResId());
		assertEquals(R.style.appPink, Robolectric.buildActivity(ChooseExam_Act.class).setup().get().getThemeResId());
		// Without a title the mode screen would send on to the paper list.
		ChooseExam_Act.TitleInfo = "t";
		assertEquals(R.style.appPink, Robolectric.buildActivity(ChooseMode_Act.class).setup().get().getThemeResId());
	}

	@Test
	public void positionZeroKeepsStoredThemeWithoutRestart() {
		settings().edit().putInt("theme", R.style.appGray).commit();
		Welcome_Act welcome = Robolectric.buildActivity(Welcome_Act.class).setup().get();
		// Idling delivers the spinner's first selection, position 0, which must neither change the
		// stored theme nor restart the screen.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.style.appGray, settings().getInt("theme", 0));
		assertFalse(welcome.isFinishing());
		assertNull(shadowOf(welcome).getNextStartedActivity());
	}

	@Test
	public void paperListShowsTitleButtonsAndEachPapersOwnBestScore() {
		// Paper 2005_1 is stored as 20 right of 35, so its note reads 20/35; paper 2005_2 has no
		// score, so its note stays hidden.
		scores().edit().putInt("correct_sc_2005_1", 20).putInt("Nr_of_SCs_2005_1", 35)
				.putInt("correct_sc_2010_2", 31).putInt("Nr_of_SCs_2010_2", 35).commit();
		ChooseExam_Act list = Robolectric.buildActivity(ChooseExam_Act.class).setup().get();
		assertEquals("二级VB真题 2005-2011", ((TextView) list.findViewById(R.id.TV_title)).getText().toString());
		// The scroll view's single child holds all 13 paper buttons among other views.
		ViewGroup papers = (ViewGroup) ((ViewGroup) list.findViewById(R.id.SV_choose_exam_act)).getChildAt(0);
		int buttons = 0;
		for (int i = 0; i < papers.getChildCount(); i++)
			if (papers.getChildAt(i) instanceof android.widget.Button) buttons++;
		assertEquals(13, buttons);
		TextView note05 = (TextView) list.findViewById(R.id.note_2005_1);
		TextView note10 = (TextView) list.findViewById(R.id.note_2010_2);
		assertEquals(View.VISIBLE, note05.getVisibility());
		assertEquals("最好成绩：单选20/35", note05.getText().toString());
		assertEquals("最好成绩：单选31/35", note10.getText().toString());
		assertEquals(View.GONE, list.findViewById(R.id.note_2005_2).getVisibility());
	}

	@Test
	public void tappingAPaperChoosesItAndOpensModeScreen() {
		ChooseExam_Act list = Robolectric.buildActivity(ChooseExam_Act.class).setup().get();
		// One tap sets both the paper id and its full title before the mode screen opens.
		list.findViewById(R.id.B09_2_chooseExamAct).performClick();
		assertEquals("09_2", ChooseExam_Act.ExamInfo);
		assertEquals("2009年9月二级VB真题", ChooseExam_Act.TitleInfo);
		assertEquals(ChooseMode_Act.class, nextClass(list));
	}

	@Test
	public void modeScreenShowsPaperAndOpensTrainingOrExam() {
		ChooseExam_Act.TitleInfo = "2008年4月二级VB真题";
		ChooseMode_Act mode = Robolectric.buildActivity(ChooseMode_Act.class).setup().get();
		assertEquals("您选择了：2008年4月二级VB真题!", ((TextView) mode.findViewById(R.id.TV_title)).getText().toString());
		// Each mode button records its mode and starts the exam screen; nextClass takes each
		// intent off the queue, so the second check sees the second start.
		mode.findViewById(R.id.B_training_choose_mode).performClick();
		assertEquals("Training", ChooseMode_Act.modeInfo);
		assertEquals(ShowExam_TabAct.class, nextClass(mode));
		mode.findViewById(R.id.B_exam_choose_mode).performClick();
		assertEquals("Exam", ChooseMode_Act.modeInfo);
		assertEquals(ShowExam_TabAct.class, nextClass(mode));
	}

	@Test
	public void titleBarAndTextSizeAreStoredAndShownAgain() {
		ChooseExam_Act.TitleInfo = "t";
		ChooseMode_Act mode = Robolectric.buildActivity(ChooseMode_Act.class).setup().get();
		// Idling delivers the spinner's first selection; the default text size is 16.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(16, ChooseMode_Act.size);
		((CheckBox) mode.findViewById(R.id.CB_titlebar)).setChecked(true);
		((Spinner) mode.findViewById(R.id.spinner)).setSelection(12);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ChooseMode_Act.hide_titlebar);
		assertEquals(24, ChooseMode_Act.size);
		assertEquals(24, scores().getInt("userselection", 0));

		// A new mode screen restores the check box and the spinner from what was stored.
		ChooseMode_Act again = Robolectric.buildActivity(ChooseMode_Act.class).setup().get();
		assertTrue(((CheckBox) again.findViewById(R.id.CB_titlebar)).isChecked());
		assertEquals("24", ((Spinner) again.findViewById(R.id.spinner)).getSelectedItem().toString());
	}

	@Test
	public void modeScreenWithoutAPaperSendsToPaperList() {
		// Without a chosen paper the mode screen redirects straight to the paper list.
		ChooseExam_Act.TitleInfo = null;
		ChooseMode_Act mode = Robolectric.buildActivity(ChooseMode_Act.class).setup().get();
		assertEquals(ChooseExam_Act.class, nextClass(mode));
	}
}
