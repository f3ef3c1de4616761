/*
 * Drives whole exam sessions through the app's static hand-off fields: open() sets the paper,
 * title, mode and text size that the tab screen reads, builds it, and waits for the single-choice
 * list to fill. Tests then reach the screen of the selected tab through the LocalActivityManager
 * and act on fresh list rows or on menu items. Started intents are read from the host's shadow and
 * rebuilt by openTabs(), so chains of screens run without a real system. Questions and answers
 * live in the static lists Show_SC_Act.n_SCs and n_FITBs, which tests read and change directly.
 */
package mivitra.ncre2.zhenti.VB_2005_2011;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Single choice, fill-in-the-blank in both modes, answers, score and menus. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

	/**
	 * Kept so that tests can pause and resume the exam screen; every call to open() replaces it.
	 */
	private ActivityController<ShowExam_TabAct> exam;

	@Before
	public void showTitleBar() {
		// A static field keeps its value between tests, so the true set by
		// hiddenTitleBarHidesTabTitle would otherwise reach later tests.
		ChooseMode_Act.hide_titlebar = false;
	}

	/** Opens a paper as the mode screen does and waits until its raw files are read. */
	private Show_SC_Act open(String paper, String mode) throws InterruptedException {
		// These statics must be set before buildActivity, since the tab screen reads them while it
		// is being created.
		ChooseExam_Act.ExamInfo = paper;
		ChooseExam_Act.TitleInfo = "Paper " + paper;
		ChooseMode_Act.modeInfo = mode;
		ChooseMode_Act.size = 16;
		exam = Robolectric.buildActivity(ShowExam_TabAct.class).setup();
		// The first tab of the exam screen is the single-choice list.
		Show_SC_Act sc = (Show_SC_Act) current(exam.get());
		// Polls at most 1000 times at 10 ms, about ten seconds, idling the main looper so posted
		// loading results are delivered; if nothing arrives it returns with an empty list and the
		// test's counts fail.
		for (int i = 0; i < 1000 && sc.getListAdapter().getCount() == 0; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return sc;
	}

	private static Activity current(Activity tabs) {
		// The current local activity is the one that belongs to the selected tab.
		return ((TabActivity) tabs).getLocalActivityManager().getCurrentActivity();
	}

	private static View row(ListActivity list, int position) {
		// A null convertView makes the adapter inflate a new row, not attached to the list, whose
		// clicks still go to the adapter's listeners.
		return list.getListView().getAdapter().getView(position, null, list.getListView());
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static Intent menu(Activity host, Activity screen, int item) {
		// Fires the options-menu item with the given id as if chosen. A tab's screen starts
		// activities through its host, so the intent is read from the host's shadow and taken off
		// its queue.
		screen.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, item, 0);
		return shadowOf(host).getNextStartedActivity();
	}

	private static void assertOpens(Class<?> target, int tab, Intent intent) {
		assertEquals(target.getName(), intent.getComponent().getClassName());
		// The default -1 means no "tab" extra, so passing -1 asserts that the intent carries none.
		assertEquals(tab, intent.getIntExtra("tab", -1));
	}

	private static SharedPreferences scores() {
		// Default preferences hold the scores and per-paper counts, under keys such as
		// "correct_sc_2007_1".
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** Starts the screen that an intent names, as the system would, and checks its open tab. */
	private static Activity openTabs(Intent intent, int expectedTab) throws ClassNotFoundException {
		// Robolectric does not start activities from intents, so the named class is built here
		// with the intent, letting extras such as "tab" reach onCreate.
		Activity tabs = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		assertEquals(expectedTab, ((TabActivity) tabs).getTabHost().getCurrentTab());
		return tabs;
	}

	@Test
	public void singleChoiceLoadsPaperKeepsChoicesAndToastsAnswer() throws Exception {
		Show_SC_Act sc = open("05_2", "Training");
		// The latest dialog the screen showed must no longer be showing once the paper has been
		// read.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("Paper 05_2", text(exam.get().getWindow().getDecorView(), R.id.tabsTitle));
		assertEquals(35, sc.getListAdapter().getCount());
		// Paper "05_2" is counted under the key "Nr_of_SCs_2005_2", holding the 35 questions just
		// loaded.
		assertEquals(35, scores().getInt("Nr_of_SCs_2005_2", 0));
		// Index 34 is the 35th and last question; index 8 below is question 9, whose picture is
		// sc_2005_09_09.
		Exercise_SC last = Show_SC_Act.n_SCs.get(34);
		assertEquals("2005年9月单选第35题", last.getExerciseText());
		assertEquals("第35题选项D", last.getAnswerD());
		assertEquals(R.drawable.sc_2005_09_09, Show_SC_Act.n_SCs.get(8).getImageSrc());

		View first = row(sc, 0);
		assertEquals("2005年9月单选第1题", text(first, R.id.TV_exercise));
		assertEquals("第1题选项B", text(first, R.id.TV_AnswerB));
		// A click on a row's radio button records both the letter and the button id on the shared
		// model.
		first.findViewById(R.id.RB_B).performClick();
		assertEquals("B", Show_SC_Act.n_SCs.get(0).getCustomerAnswer());
		assertEquals(R.id.RB_B, Show_SC_Act.n_SCs.get(0).getCheckedRB());
		first.findViewById(R.id.B_show_answer).performClick();
		// The toast gives the question number and its correct answer, here C for question 1.
		assertEquals("题-1: C", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pausingKeepsOnlyTheBestScore() throws Exception {
		// Worked case: 2 stored; three right answers make 3 on pause; clearing one drops the count
		// to 2, yet the second pause keeps 3, since a lower score never overwrites.
		scores().edit().putInt("correct_sc_2007_1", 2).commit();
		open("07_1", "Exam");
		for (int i = 0; i < 3; i++)
			Show_SC_Act.n_SCs.get(i).setCustomerAnswer(Show_SC_Act.n_SCs.get(i).getCorrectAnswer());
		exam.pause();
		assertEquals(3, scores().getInt("correct_sc_2007_1", 0));
		Show_SC_Act.n_SCs.get(0).setCustomerAnswer("");
		// The controller must be resumed before it can be paused again.
		exam.resume().pause();
		assertEquals(3, scores().getInt("correct_sc_2007_1", 0));
	}

	@Test
	public void examBlanksKeepTypedAnswersAndShowThemBesideTheCorrectOnes() throws Exception {
		open("10_2", "Exam");
		// In exam mode tab 1 holds the fill-in screen, built in code as a plain layout.
		exam.get().getTabHost().setCurrentTab(1);
		ShowExam_FITB_Act fitb = (ShowExam_FITB_Act) current(exam.get());
		LinearLayout layout = (LinearLayout) fitb.findViewById(R.id.layout);
		// Ten questions of four views each: question k's text sits at 4(k−1), its image right
		// after and its edit box two after the text, so question 6 starts at child 20.
		assertEquals(40, layout.getChildCount());
		assertEquals("2010年9月填空第6题：请填写【6】", ((TextView) layout.getChildAt(20)).getText().toString());
		assertEquals(R.drawable.fitb_2010_09_06,
				shadowOf(((ImageView) layout.getChildAt(21)).getDrawable()).getCreatedFromResId());
		((EditText) layout.getChildAt(2)).setText("Dim a");

		// Menu item 2 opens answers on tab 1; leaving copies typed texts into n_FITBs, an empty
		// box giving "".
		Intent answers = menu(exam.get(), fitb, 2);
		assertOpens(ShowAnswer_TabAct.class, 1, answers);
		assertEquals("Dim a", Show_SC_Act.n_FITBs.get(0).getCustomerA());
		assertEquals("", Show_SC_Act.n_FITBs.get(1).getCustomerA());

		// The answers screen lists the question, the correct answer and the typed one side by
		// side.
		Show_FITB_N_Result_Act result = (Show_FITB_N_Result_Act) current(openTabs(answers, 1));
		View first = row(result, 0);
		assertEquals("2010年9月填空第1题：请填写【1】", text(first, R.id.fitbText));
		assertEquals("2010年填空答案1", text(first, R.id.fitb_corretA));
		assertEquals("Dim a", text(first, R.id.fitb_yourA));
	}

	@Test
	public void trainingBlanksListQuestionsAndToastTheirAnswers() throws Exception {
		// In training mode tab 1 is a list of ten fill-in questions, each with its own answer
		// button.
		open("09_1", "Training");
		exam.get().getTabHost().setCurrentTab(1);
		ShowTraining_FITB_Act fitb = (ShowTraining_FITB_Act) current(exam.get());
		assertEquals(10, fitb.getListAdapter().getCount());
		// Position 5 is question 6, whose picture is fitb_2009_03_06.
		View sixth = row(fitb, 5);
		assertEquals("2009年3月填空第6题：请填写【6】", text(sixth, R.id.TV_exerciseText_fitb));
		assertEquals(R.drawable.fitb_2009_03_06,
				shadowOf(((ImageView) sixth.findViewById(R.id.IV_FITB)).getDrawable()).getCreatedFromResId());
		sixth.findViewById(R.id.B_exercise_for_training_fitb).performClick();
		// The toast starts with the paper id, then a blank line and the answer.
		assertEquals("09_1 填空题\n\n 2009年填空答案6", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void answersListCorrectAndChosenAndExplainEachQuestion() throws Exception {
		Show_SC_Act sc = open("06_1", "Exam");
		// Row 1 is question 2; choosing A there should show up on the answers screen.
		row(sc, 1).findViewById(R.id.RB_A).performClick();
		// From the single-choice screen, menu item 0 opens the answers screen on tab 0.
		Show_SC_N_Result_Act result = (Show_SC_N_Result_Act) current(openTabs(menu(exam.get(), sc, 0), 0));
		View second = row(result, 1);
		assertEquals(Show_SC_Act.n_SCs.get(1).getCorrectAnswer(), text(second, R.id.TV_correctA));
		assertEquals("A", text(second, R.id.TV_yourA));
		second.findViewById(R.id.B_show_explanation).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog title counts from 1, so row 1 gives question 2.
		assertEquals("第2题解析", shadowOf(dialog).getTitle().toString());
		assertEquals("2006年4月单选第2题的解析", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void scoreCountsRightAndWrongAndColoursRows() throws Exception {
		// The theme is stored in the "Setting_mivitra" preferences, apart from the scores, and the
		// score screen must apply it.
		RuntimeEnvironment.getApplication().getSharedPreferences("Setting_mivitra", Context.MODE_PRIVATE).edit()
				.putInt("theme", R.style.appBlack).commit();
		Show_SC_Act sc = open("11_1", "Exam");
		// Only question 1 is answered right, which gives 1 of 35 right and 34 wrong.
		Show_SC_Act.n_SCs.get(0).setCustomerAnswer(Show_SC_Act.n_SCs.get(0).getCorrectAnswer());
		Activity note = openTabs(menu(exam.get(), sc, 2), 0);
		Show_SC_Result_Act score = (Show_SC_Result_Act) current(note);
		assertEquals(R.style.appBlack, score.getThemeResId());
		assertEquals("对 1/35题，错 34/35题", text(score.getWindow().getDecorView(), R.id.TV_sc_note));
		ViewGroup rows = (ViewGroup) score.findViewById(R.id.LL_result);
		// Two children per question, 70 for 35, so children 0 and 2 are the rows of questions 1
		// and 2, each with its answer text at child 1.
		assertEquals(70, rows.getChildCount());
		TextView right = (TextView) ((ViewGroup) rows.getChildAt(0)).getChildAt(1);
		TextView wrong = (TextView) ((ViewGroup) rows.getChildAt(2)).getChildAt(1);
		assertEquals(Show_SC_Act.n_SCs.get(0).getCorrectAnswer(), right.getText().toString());
		// Under appBlack a right answer and a wrong one get these two different text colours.
		assertEquals(0xFFCCCCCC, right.getCurrentTextColor());
		assertEquals(0xFFFFFFFF, wrong.getCurrentTextColor());
	}

	@Test
	public void everyMenuItemOpensWhatItsTitleSays() throws Exception {
		Show_SC_Act sc = open("08_2", "Training");
		Activity tabs = exam.get();
		assertOpens(ChooseExam_Act.class, -1, menu(tabs, sc, 1));
		exam.get().getTabHost().setCurrentTab(1);
		Activity fitb = current(tabs);
		assertOpens(ChooseExam_Act.class, -1, menu(tabs, fitb, 1));
		assertOpens(ShowAnswer_TabAct.class, 1, menu(tabs, fitb, 2));

		Activity answers = openTabs(menu(tabs, sc, 0), 0);
		Activity scAnswers = current(answers);
		assertOpens(ChooseExam_Act.class, -1, menu(answers, scAnswers, 1));
		assertOpens(ShowExam_TabAct.class, -1, menu(answers, scAnswers, 2));
		assertOpens(ShowNote_TabAct.class, 0, menu(answers, scAnswers, 3));
		((TabActivity) answers).getTabHost().setCurrentTab(1);
		Activity fitbAnswers = current(answers);
		assertOpens(ChooseExam_Act.class, -1, menu(answers, fitbAnswers, 1));
		assertOpens(ShowExam_TabAct.class, 1, menu(answers, fitbAnswers, 2));

		Activity note = openTabs(menu(tabs, sc, 2), 0);
		Activity score = current(note);
		assertOpens(ChooseExam_Act.class, -1, menu(note, score, 1));
		assertOpens(ShowExam_TabAct.class, -1, menu(note, score, 2));
		assertOpens(ShowAnswer_TabAct.class, 0, menu(note, score, 3));
	}

	/** As after a restart of the process: no paper chosen, no paper read. */
	@Test
	public void screensOpenedWithoutAPaperSendToPaperListOnceAndClose() throws Exception {
		// Clearing these statics mimics a fresh process in which no paper was chosen or read.
		ChooseExam_Act.TitleInfo = null;
		Show_SC_Act.n_SCs = null;
		Show_SC_Act.n_FITBs = null;
		Intent[] screens = { new Intent(RuntimeEnvironment.getApplication(), ShowExam_TabAct.class),
				new Intent(RuntimeEnvironment.getApplication(), ShowNote_TabAct.class).putExtra("tab", 0),
				new Intent(RuntimeEnvironment.getApplication(), ShowAnswer_TabAct.class).putExtra("tab", 1) };
		for (Intent screen : screens) {
			ActivityController<? extends Activity> tabs = Robolectric.buildActivity(
					Class.forName(screen.getComponent().getClassName()).asSubclass(Activity.class), screen).setup();
			// Each tab screen finishes itself, and the host starts the paper list exactly once, so
			// a second intent must not be there.
			assertTrue(current(tabs.get()).isFinishing());
			assertOpens(ChooseExam_Act.class, -1, shadowOf(tabs.get()).getNextStartedActivity());
			assertNull(shadowOf(tabs.get()).getNextStartedActivity());
			// Takes each screen down through its lifecycle before the next one is built.
			tabs.pause().stop().destroy();
		}
	}

	@Test
	public void hiddenTitleBarHidesTabTitle() throws Exception {
		// Set before open(), since the tab screen reads it while it is being created.
		ChooseMode_Act.hide_titlebar = true;
		open("05_1", "Exam");
		assertEquals(View.GONE, exam.get().findViewById(R.id.tabsTitle).getVisibility());
	}
}
