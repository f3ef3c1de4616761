/*
 * Lists the exam papers as buttons and shows the stored best single-choice score under each paper
 * that has one. onCreate first applies the theme from the "Setting_mivitra" preferences and
 * installs the custom title. It then reads a correct-count key and a question-count key for each
 * paper from the default preferences. Each button's listener sets the static ExamInfo and
 * TitleInfo before it starts ChooseMode_Act. That activity reads TitleInfo from here, so these
 * statics are the only channel between the screens; the Intents carry no extras.
 */
package mivitra.ncre2.zhenti.VB_2005_2011;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class ChooseExam_Act extends Activity {
	/**
	 * Paper code in the form "<two-digit year>_<part>", such as "05_1", written by the button
	 * listeners. It is null until a button is pressed in this process.
	 */
	protected static String ExamInfo = null; 
	/**
	 * Display title of the chosen paper, taken from string resources. ChooseMode_Act copies it in
	 * onCreate and treats null as "nothing chosen", sending the user back here.
	 */
	protected static String TitleInfo = null;
	
	/**
	 * One button per paper, thirteen in all: parts 1 and 2 for 2005 to 2010, and only part 1 for
	 * 2011. That matches the thirteen score pairs read below.
	 */
	Button b05_1, b05_2, b06_1, b06_2, b07_1, b07_2, b08_1, b08_2, b09_1, b09_2, b10_1,
	b10_2, b11_1;
	
	/**
	 * Holds two different preference files in turn: the settings file for the theme, then the
	 * default preferences for the scores.
	 */
	SharedPreferences preferences = null;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		// Must be requested before setContentView. The returned flag decides below whether
		// R.layout.title is installed as the title bar.
		boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		
        // Theme lives in the "Setting_mivitra" file, apart from the default preferences used for
        // scores below.
        preferences = getSharedPreferences("Setting_mivitra", MODE_PRIVATE);
        // The theme is stored as a style resource id. R.style.appTheme is used when no "theme" key
        // exists yet.
        this.setTheme(preferences.getInt("theme", R.style.appTheme));
		setContentView(R.layout.choose_exam_act);
		
		if (customTitleSupported) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.title);
		}
		TextView title = (TextView) this.findViewById(R.id.TV_title);
		// TV_title is looked up in the window after the custom title layout has been installed
		// above.
		title.setText(R.string.content_version);
		
        // Reassigned: score keys live in the default preferences, not in "Setting_mivitra".
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // A paper with no stored key reads 0 here, and a 0 count means no note is shown for that
        // paper.
        int c_sc05_1 = preferences.getInt("correct_sc_2005_1", 0);
        int c_sc05_2 = preferences.getInt("correct_sc_2005_2", 0);
        int c_sc06_1 = preferences.getInt("correct_sc_2006_1", 0);
        int c_sc06_2 = preferences.getInt("correct_sc_2006_2", 0);
        int c_sc07_1 = preferences.getInt("correct_sc_2007_1", 0);
        int c_sc07_2 = preferences.getInt("correct_sc_2007_2", 0);
        int c_sc08_1 = preferences.getInt("correct_sc_2008_1", 0);
        int c_sc08_2 = preferences.getInt("correct_sc_2008_2", 0);
        int c_sc09_1 = preferences.getInt("correct_sc_2009_1", 0);
        int c_sc09_2 = preferences.getInt("correct_sc_2009_2", 0);
        int c_sc10_1 = preferences.getInt("correct_sc_2010_1", 0);
        int c_sc10_2 = preferences.getInt("correct_sc_2010_2", 0);
        int c_sc11_1 = preferences.getInt("correct_sc_2011_1", 0);
        
        // Question totals use the key pattern "Nr_of_SCs_<year>_<part>", paired by year and part
        // with the correct counts above. Each is also read as 0 when absent.
        int Nr_sc05_1 = preferences.getInt("Nr_of_SCs_2005_1", 0);
        int Nr_sc05_2 = preferences.getInt("Nr_of_SCs_2005_2", 0);
        int Nr_sc06_1 = preferences.getInt("Nr_of_SCs_2006_1", 0);
        int Nr_sc06_2 = preferences.getInt("Nr_of_SCs_2006_2", 0);
        int Nr_sc07_1 = preferences.getInt("Nr_of_SCs_2007_1", 0);
        int Nr_sc07_2 = preferences.getInt("Nr_of_SCs_2007_2", 0);
        int Nr_sc08_1 = preferences.getInt("Nr_of_SCs_2008_1", 0);
        int Nr_sc08_2 = preferences.getInt("Nr_of_SCs_2008_2", 0);
        int Nr_sc09_1 = preferences.getInt("Nr_of_SCs_2009_1", 0);
        int Nr_sc09_2 = preferences.getInt("Nr_of_SCs_2009_2", 0);
        int Nr_sc10_1 = preferences.getInt("Nr_of_SCs_2010_1", 0);
        int Nr_sc10_2 = preferences.getInt("Nr_of_SCs_2010_2", 0);
        int Nr_sc11_1 = preferences.getInt("Nr_of_SCs_2011_1", 0);
        
        // The note text is the fixed prefix, the correct count, "/" and the total. For example, 18
        // correct out of 40 gives the prefix followed by "18/40". When the count is 0, the note
        // view is left as the layout defines it.
        String s1 = "最好成绩：单选";
        if(c_sc05_1>0) {
        	s1 += (c_sc05_1 + "/" + Nr_sc05_1);
        	TextView tv = (TextView) findViewById(R.id.note_2005_1);
        	tv.setText(s1);
        	tv.setVisibility(View.VISIBLE);
        }
        // s1 is reset to the bare prefix before each paper. Without that, the previous paper's
        // "18/40" would be carried into the next note.
        s1 = "最好成绩：单选";
        if(c_sc05_2>0) {
        	s1 += (c_sc05_2 + "/" + Nr_sc05_2);
        	TextView tv = (TextView) findViewById(R.id.note_2005_2);
        	tv.setText(s1);
        	tv.setVisibility(View.VISIBLE);
        }
        s1 = "最好成绩：单选";
        if(c_sc06_1>0) {
        	s1 += (c_sc06_1 + "/" + Nr_sc06_1);
        	TextView tv = (TextView) findViewById(R.id.note_2006_1);
        	tv.setText(s1);
        	tv.setVisibility(View.VISIBLE);
        }
        s1 = "最好成绩：单选";
        if(c_sc06_2>0) {
        	s1 += (c_sc06_2 + "/" + Nr_sc06_2);
        	TextView tv = (TextView) findViewById(R.id.note_2006_2);
        	tv.setText(s1);
        	tv.setVisibility(View.VISIBLE);
        }
        s1 = "最好成绩：单选";
        if(c_sc07_1>0) {
        	s1 += (c_sc07_1 + "/" + Nr_sc07_1);
        	TextView tv = (TextView) findViewById(R.id.note_2007_1);
        	tv.setText(s1);
        	tv.setVisibility(View.VISIBLE);
        }
        s1 = "最好成绩：单选";
        if(c_sc07_2>0) {
        	s1 += (c_sc07_2 + "/" + Nr_sc07_2);
        	TextView tv = (TextView) findViewById(R.id.note_2007_2);
        	tv.setText(s1);
        	tv.setVisibility(View.VISIBLE);
        }
        s1 = "最好成绩：单选";
        if(c_sc08_1>0) {
        	s1 += (c_sc08_1 + "/" + Nr_sc08_1);
        	TextView tv = (TextView) findViewById(R.id.note_2008_1);
        	tv.setText(s1);
        	tv.setVisibility(View.VISIBLE);
        }
        s1 = "最好成绩：单选";
        if(c_sc08_2>0) {
        	s1 += (c_sc08_2 + "/" + Nr_sc08_2);
        	TextView tv = (TextView) findViewById(R.id.note_2008_2);
        	tv.setText(s1);
        	tv.setVisibility(View.VISIBLE);
        }
        s1 = "最好成绩：单选";
        if(c_sc09_1>0) {
        	s1 += (c_sc09_1 + "/" + Nr_sc09_1);
        	TextView tv = (TextView) findViewById(R.id.note_2009_1);
        	tv.setText(s1);
        	tv.setVisibility(View.VISIBLE);
        }
        s1 = "最好成绩：单选";
        if(c_sc09_2>0) {
        	s1 += (c_sc09_2 + "/" + Nr_sc09_2);
        	TextView tv = (TextView) findViewById(R.id.note_2009_2);
        	tv.setText(s1);
        	tv.setVisibility(View.VISIBLE);
        }
        s1 = "最好成绩：单选";
        if(c_sc10_1>0) {
        	s1 += (c_sc10_1 + "/" + Nr_sc10_1);
        	TextView tv = (TextView) findViewById(R.id.note_2010_1);
        	tv.setText(s1);
        	tv.setVisibility(View.VISIBLE);
        }
        s1 = "最好成绩：单选";
        if(c_sc10_2>0) {
        	s1 += (c_sc10_2 + "/" + Nr_sc10_2);
        	TextView tv = (TextView) findViewById(R.id.note_2010_2);
        	tv.setText(s1);
        	tv.setVisibility(View.VISIBLE);
        }
        s1 = "最好成绩：单选";
        if(c_sc11_1>0) {
        	s1 += (c_sc11_1 + "/" + Nr_sc11_1);
        	TextView tv = (TextView) findViewById(R.id.note_2011_1);
        	tv.setText(s1);
        	tv.setVisibility(View.VISIBLE);
        }
        
		// Every listener follows the same order: set ExamInfo, set TitleInfo, then call
		// startActivity. ChooseMode_Act.onCreate reads TitleInfo, so it must hold the new paper's
		// title before the activity starts.
		b05_1 = (Button)findViewById(R.id.B05_1_chooseExamAct);
		b05_1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final Intent i = new Intent(ChooseExam_Act.this, ChooseMode_Act.class);
				ExamInfo = "05_1";
				// getText returns a CharSequence, and it is a String only for a plain string
				// resource. The cast therefore requires every title_* resource to contain no
				// styling markup.
				TitleInfo = (String)getText(R.string.title_2005_1);
				startActivity(i);
			}
		});
		
		b05_2 = (Button)findViewById(R.id.B05_2_chooseExamAct);
		b05_2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final Intent i = new Intent(ChooseExam_Act.this, ChooseMode_Act.class);
				ExamInfo = "05_2";
				TitleInfo = (String)getText(R.string.title_2005_2);
				startActivity(i);
			}
		});
		
		b06_1 = (Button)findViewById(R.id.B06_1_chooseExamAct);
		b06_1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final Intent i = new Intent(ChooseExam_Act.this, ChooseMode_Act.class);
				ExamInfo = "06_1";
				TitleInfo = (String)getText(R.string.title_2006_1);
				startActivity(i);
			}
		});
		
		b06_2 = (Button)findViewById(R.id.B06_2_chooseExamAct);
		b06_2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final Intent i = new Intent(ChooseExam_Act.this, ChooseMode_Act.class);
				ExamInfo = "06_2";
				TitleInfo = (String)getText(R.string.title_2006_2);
				startActivity(i);
			}
		});
		
		b07_1 = (Button)findViewById(R.id.B07_1_chooseExamAct);
		b07_1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final Intent i = new Intent(ChooseExam_Act.this, ChooseMode_Act.class);
				ExamInfo = "07_1";
				TitleInfo = (String)getText(R.string.title_2007_1);
				startActivity(i);
			}
		});
		
		b07_2 = (Button)findViewById(R.id.B07_2_chooseExamAct);
		b07_2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final Intent i = new Intent(ChooseExam_Act.this, ChooseMode_Act.class);
				ExamInfo = "07_2";
				TitleInfo = (String)getText(R.string.title_2007_2);
				startActivity(i);
			}
		});
		
		b08_1 = (Button)findViewById(R.id.B08_1_chooseExamAct);
		b08_1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final Intent i = new Intent(ChooseExam_Act.this, ChooseMode_Act.class);
				ExamInfo = "08_1";
				TitleInfo = (String)getText(R.string.title_2008_1);
				startActivity(i);
			}
		});
		
		b08_2 = (Button)findViewById(R.id.B08_2_chooseExamAct);
		b08_2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final Intent i = new Intent(ChooseExam_Act.this, ChooseMode_Act.class);
				ExamInfo = "08_2";
				TitleInfo = (String)getText(R.string.title_2008_2);
				startActivity(i);
			}
		});
		b09_1 = (Button)findViewById(R.id.B09_1_chooseExamAct);
		b09_1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final Intent i = new Intent(ChooseExam_Act.this, ChooseMode_Act.class);
				ExamInfo = "09_1";
				TitleInfo = (String)getText(R.string.title_2009_1);
				startActivity(i);
			}
		});
		b09_2 = (Button)findViewById(R.id.B09_2_chooseExamAct);
		b09_2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final Intent i = new Intent(ChooseExam_Act.this, ChooseMode_Act.class);
				ExamInfo = "09_2";
				TitleInfo = (String)getText(R.string.title_2009_2);
				startActivity(i);
			}
		});
		b10_1 = (Button)findViewById(R.id.B10_1_chooseExamAct);
		b10_1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final Intent i = new Intent(ChooseExam_Act.this, ChooseMode_Act.class);
				ExamInfo = "10_1";
				TitleInfo = (String)getText(R.string.title_2010_1);
				startActivity(i);
			}
		});
		b10_2 = (Button)findViewById(R.id.B10_2_chooseExamAct);
		b10_2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final Intent i = new Intent(ChooseExam_Act.this, ChooseMode_Act.class);
				ExamInfo = "10_2";
				TitleInfo = (String)getText(R.string.title_2010_2);
				startActivity(i);
			}
		});
		// Only one paper exists for 2011, so there is no b11_2 and no matching note or score pair.
		b11_1 = (Button)findViewById(R.id.B11_1_chooseExamAct);
		b11_1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final Intent i = new Intent(ChooseExam_Act.this, ChooseMode_Act.class);
				ExamInfo = "11_1";
				TitleInfo = (String)getText(R.string.title_2011_1);
				startActivity(i);
			}
		});
	}
	
}
