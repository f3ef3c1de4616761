/*
 * Shows one past exam's single-choice questions as a list and records the user's picks and best
 * score. onCreate checks that an exam was chosen, binds an empty adapter, starts getExercise on a
 * background thread and shows a progress dialog. getExercise picks six raw text resources by exam
 * code and fills the static lists n_SCs and n_FITBs by parsing marker-prefixed lines. It then
 * posts returnRes to the UI thread, which copies the questions into the adapter and closes the
 * dialog. Each row's radio group writes the picked letter back into its Exercise_SC, and onPause
 * scores those letters against the parsed answers.
 */
package mivitra.ncre2.zhenti.VB_2005_2011;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * A ListActivity whose rows are the single-choice questions only; fill-in-the-blank questions are
 * parsed into n_FITBs but never reach this list's adapter.
 */
public class Show_SC_Act extends ListActivity {
	
	/**
	 * Built in onCreate over the list then held in n_SCs, and it keeps that list object even after
	 * getExercise assigns new lists to n_SCs.
	 */
	private ExerciseAdapter n_adapter;	
	/**
	 * Static and package-visible, so other classes can reach the parsed questions; getExercise
	 * replaces it with a fresh list on each load. Index i holds question i+1 of the exam.
	 */
	protected static ArrayList<Exercise_SC> n_SCs = null;
	protected static ArrayList<Exercise_FITB> n_FITBs = null;
	/**
	 * Exam code such as "05_1", copied from ChooseExam_Act.ExamInfo; it selects the raw resources
	 * and forms the preference keys.
	 */
	protected static String examInfo = null;
	/**
	 * Created on the UI thread after the worker starts; returnRes is posted to that same thread,
	 * so it cannot run before onCreate returns and this field is set.
	 */
	private ProgressDialog n_progressDialog = null;
	private String titleInfo = null;  
	/**
	 * Points at the "Setting_mivitra" file during onCreate, where only the theme is read, and is
	 * switched to the default preferences by getExercise and onPause for counts and scores.
	 */
	SharedPreferences preferences = null;
	
	private Runnable viewExercises;
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("Setting_mivitra", MODE_PRIVATE);
        // Falls back to appTheme when no theme was saved; setTheme has to come before
        // setContentView for the theme to apply to the inflated views.
        int theme = preferences.getInt("theme", R.style.appTheme);
        setTheme(theme);
        setContentView(R.layout.listview);
        
        // ChooseExam_Act.TitleInfo is null until an exam has been chosen; without it the activity
        // sends the user back to the exam list and closes itself.
        titleInfo = ChooseExam_Act.TitleInfo;
        if(titleInfo==null)
        	{
        	Intent i = new Intent(Show_SC_Act.this, ChooseExam_Act.class);
    		startActivity(i);
    		finish();
        	}
        else{
        	// Both lists start empty; the adapter below is bound to this n_SCs object, and
        	// returnRes later fills that object.
        	n_SCs = new ArrayList<Exercise_SC>();
        	n_FITBs = new ArrayList<Exercise_FITB>();
        	//row layout depends on the chosen mode
        	int modeLayoutId = R.layout.sc_for_exam;
        	// modeInfo must already be set, or equalsIgnoreCase throws here. Any value other than
        	// "Training" means exam mode.
        	if(ChooseMode_Act.modeInfo.equalsIgnoreCase("Training"))
        	{modeLayoutId = R.layout.sc_for_training;
        		
        	}
    		// getView inflates its own layout by mode, so this layout id only reaches the
    		// ArrayAdapter base class.
    		this.n_adapter = new ExerciseAdapter(this, modeLayoutId, n_SCs);	
    		//adapter
    		setListAdapter(this.n_adapter);	

    		//get the data
    		this.viewExercises = new Runnable(){
    			public void run() {
    				getExercise();
    			}
    		};
    		
    		// Parsing runs off the UI thread so the raw-file reads do not block the screen; the
    		// name only labels the thread.
    		Thread thread =  new Thread(null, viewExercises, "ExerciseBackground");
    		thread.start();
    		// Indeterminate dialog, closed by returnRes once parsing ends.
    		n_progressDialog = ProgressDialog.show(Show_SC_Act.this, "请稍等...", "正在读取数据...", true);	
        }
    } 

      // Background work
        protected void getExercise(){
        	// Runs on the worker thread. Every failure below ends at the outer catch, which logs
        	// it, so runOnUiThread(returnRes) at the end is always reached and the dialog always
        	// closes.
        	try{ 
        		// A null ExamInfo opens the exam list but does not stop this method; the
        		// equalsIgnoreCase call below then throws and the outer catch ends the load.
        		examInfo = ChooseExam_Act.ExamInfo;
        		if(examInfo==null){
                	Intent i = new Intent(Show_SC_Act.this, ChooseExam_Act.class);
            		startActivity(i);
                }
        		
        		// New list objects replace those made in onCreate, so the adapter's list stays
        		// empty until returnRes copies the questions into it.
        		n_SCs = new ArrayList<Exercise_SC>();  
        		n_FITBs = new ArrayList<Exercise_FITB>();
        		
        		// Each exam uses three raw files per question type: the question file opened
        		// twice, because the counting pass reads its stream to the end before parsing
        		// needs a fresh one, plus an answer file. A code matching none of the thirteen
        		// branches leaves all six streams null, and wrapping the first one throws before
        		// any question is built.
        		InputStream inputS_SCs_count = null, inputS_SCs = null, inputS_SCs_answer = null; 
        		InputStream inputS_FITBs_count = null, inputS_FITBs = null, inputS_FITBs_answer = null; 
        		if(examInfo.equalsIgnoreCase("05_1")){
        			inputS_SCs_count = getResources().openRawResource(R.raw.sc_2005_1);
        			inputS_SCs = getResources().openRawResource(R.raw.sc_2005_1);
        			inputS_SCs_answer = getResources().openRawResource(R.raw.sc_answer_2005_1);
        			inputS_FITBs_count = getResources().openRawResource(R.raw.fitb_2005_1);
        			inputS_FITBs = getResources().openRawResource(R.raw.fitb_2005_1);
        			inputS_FITBs_answer = getResources().openRawResource(R.raw.fitb_answer_2005_1);
        		}else if(examInfo.equalsIgnoreCase("05_2")){
        			inputS_SCs_count = getResources().openRawResource(R.raw.sc_2005_2);
        			inputS_SCs = getResources().openRawResource(R.raw.sc_2005_2);
        			inputS_SCs_answer = getResources().openRawResource(R.raw.sc_answer_2005_2);
        			inputS_FITBs_count = getResources().openRawResource(R.raw.fitb_2005_2);
        			inputS_FITBs = getResources().openRawResource(R.raw.fitb_2005_2);
        			inputS_FITBs_answer = getResources().openRawResource(R.raw.fitb_answer_2005_2);
        		}else if(examInfo.equalsIgnoreCase("06_1")){
        			inputS_SCs_count = getResources().openRawResource(R.raw.sc_2006_1);
        			inputS_SCs = getResources().openRawResource(R.raw.sc_2006_1);
        			inputS_SCs_answer = getResources().openRawResource(R.raw.sc_answer_2006_1);
        			inputS_FITBs_count = getResources().openRawResource(R.raw.fitb_2006_1);
        			inputS_FITBs = getResources().openRawResource(R.raw.fitb_2006_1);
        			inputS_FITBs_answer = getResources().openRawResource(R.raw.fitb_answer_2006_1);
        		}else if(examInfo.equalsIgnoreCase("06_2")){
        			inputS_SCs_count = getResources().openRawResource(R.raw.sc_2006_2);
        			inputS_SCs = getResources().openRawResource(R.raw.sc_2006_2);
        			inputS_SCs_answer = getResources().openRawResource(R.raw.sc_answer_2006_2);
        			inputS_FITBs_count = getResources().openRawResource(R.raw.fitb_2006_2);
        			inputS_FITBs = getResources().openRawResource(R.raw.fitb_2006_2);
        			inputS_FITBs_answer = getResources().openRawResource(R.raw.fitb_answer_2006_2);
        		}else if(examInfo.equalsIgnoreCase("07_1")){
        			inputS_SCs_count = getResources().openRawResource(R.raw.sc_2007_1);
        			inputS_SCs = getResources().openRawResource(R.raw.sc_2007_1);
        			inputS_SCs_answer = getResources().openRawResource(R.raw.sc_answer_2007_1);
        			inputS_FITBs_count = getResources().openRawResource(R.raw.fitb_2007_1);
        			inputS_FITBs = getResources().openRawResource(R.raw.fitb_2007_1);
        			inputS_FITBs_answer = getResources().openRawResource(R.raw.fitb_answer_2007_1);
        		}else if(examInfo.equalsIgnoreCase("07_2")){
        			inputS_SCs_count = getResources().openRawResource(R.raw.sc_2007_2);
        			inputS_SCs = getResources().openRawResource(R.raw.sc_2007_2);
        			inputS_SCs_answer = getResources().openRawResource(R.raw.sc_answer_2007_2);
        			inputS_FITBs_count = getResources().openRawResource(R.raw.fitb_2007_2);
        			inputS_FITBs = getResources().openRawResource(R.raw.fitb_2007_2);
        			inputS_FITBs_answer = getResources().openRawResource(R.raw.fitb_answer_2007_2);
        		}else if(examInfo.equalsIgnoreCase("08_1")){
        			inputS_SCs_count = getResources().openRawResource(R.raw.sc_2008_1);
        			inputS_SCs = getResources().openRawResource(R.raw.sc_2008_1);
        			inputS_SCs_answer = getResources().openRawResource(R.raw.sc_answer_2008_1);
        			inputS_FITBs_count = getResources().openRawResource(R.raw.fitb_2008_1);
        			inputS_FITBs = getResources().openRawResource(R.raw.fitb_2008_1);
        			inputS_FITBs_answer = getResources().openRawResource(R.raw.fitb_answer_2008_1);
        		}else if(examInfo.equalsIgnoreCase("08_2")){
        			inputS_SCs_count = getResources().openRawResource(R.raw.sc_2008_2);
        			inputS_SCs = getResources().openRawResource(R.raw.sc_2008_2);
        			inputS_SCs_answer = getResources().openRawResource(R.raw.sc_answer_2008_2);
        			inputS_FITBs_count = getResources().openRawResource(R.raw.fitb_2008_2);
        			inputS_FITBs = getResources().openRawResource(R.raw.fitb_2008_2);
        			inputS_FITBs_answer = getResources().openRawResource(R.raw.fitb_answer_2008_2);
        		}else if(examInfo.equalsIgnoreCase("09_1")){
        			inputS_SCs_count = getResources().openRawResource(R.raw.sc_2009_1);
        			inputS_SCs = getResources().openRawResource(R.raw.sc_2009_1);
        			inputS_SCs_answer = getResources().openRawResource(R.raw.sc_answer_2009_1);
        			inputS_FITBs_count = getResources().openRawResource(R.raw.fitb_2009_1);
        			inputS_FITBs = getResources().openRawResource(R.raw.fitb_2009_1);
        			inputS_FITBs_answer = getResources().openRawResource(R.raw.fitb_answer_2009_1);
        		}else if(examInfo.equalsIgnoreCase("09_2")){
        			inputS_SCs_count = getResources().openRawResource(R.raw.sc_2009_2);
        			inputS_SCs = getResources().openRawResource(R.raw.sc_2009_2);
        			inputS_SCs_answer = getResources().openRawResource(R.raw.sc_answer_2009_2);
        			inputS_FITBs_count = getResources().openRawResource(R.raw.fitb_2009_2);
        			inputS_FITBs = getResources().openRawResource(R.raw.fitb_2009_2);
        			inputS_FITBs_answer = getResources().openRawResource(R.raw.fitb_answer_2009_2);
        		}else if(examInfo.equalsIgnoreCase("10_1")){
        			inputS_SCs_count = getResources().openRawResource(R.raw.sc_2010_1);
        			inputS_SCs = getResources().openRawResource(R.raw.sc_2010_1);
        			inputS_SCs_answer = getResources().openRawResource(R.raw.sc_answer_2010_1);
        			inputS_FITBs_count = getResources().openRawResource(R.raw.fitb_2010_1);
        			inputS_FITBs = getResources().openRawResource(R.raw.fitb_2010_1);
        			inputS_FITBs_answer = getResources().openRawResource(R.raw.fitb_answer_2010_1);
        		        		
        		}else if(examInfo.equalsIgnoreCase("10_2")){
        			inputS_SCs_count = getResources().openRawResource(R.raw.sc_2010_2);
        			inputS_SCs = getResources().openRawResource(R.raw.sc_2010_2);
        			inputS_SCs_answer = getResources().openRawResource(R.raw.sc_answer_2010_2);
        			inputS_FITBs_count = getResources().openRawResource(R.raw.fitb_2010_2);
        			inputS_FITBs = getResources().openRawResource(R.raw.fitb_2010_2);
        			inputS_FITBs_answer = getResources().openRawResource(R.raw.fitb_answer_2010_2);
        		        		
        		}else if(examInfo.equalsIgnoreCase("11_1")){
        			inputS_SCs_count = getResources().openRawResource(R.raw.sc_2011_1);
        			inputS_SCs = getResources().openRawResource(R.raw.sc_2011_1);
        			inputS_SCs_answer = getResources().openRawResource(R.raw.sc_answer_2011_1);
        			inputS_FITBs_count = getResources().openRawResource(R.raw.fitb_2011_1);
        			inputS_FITBs = getResources().openRawResource(R.raw.fitb_2011_1);
        			inputS_FITBs_answer = getResources().openRawResource(R.raw.fitb_answer_2011_1);
        		        		
        		}         		
        		
    		    //sc
        		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        		
        		try {
        			BufferedReader br = new BufferedReader(new InputStreamReader(inputS_SCs_count,Charset.forName("UTF-8")));
        		    int arraylength_SCs = 0;
        			String templine;
        			String first2Chars;
        			// Counting pass: a question is any line whose trimmed text begins with "题-".
        			// Lines shorter than two characters are skipped so substring cannot fail.
        			while ((templine = br.readLine()) != null) {
        			   // process the line.
        				if(templine.trim().length()>1)
            			{
        					first2Chars = templine.trim().substring(0,2);
        					if(first2Chars.equalsIgnoreCase("题-"))
        					{arraylength_SCs++;}
            			}
        			}          		    
        		    
        		    SharedPreferences.Editor editor = preferences.edit();	
					// For exam "05_1" the key is "Nr_of_SCs_2005_1"; commit writes it
					// synchronously before parsing starts.
					editor.putInt("Nr_of_SCs_20"+examInfo, arraylength_SCs);
					editor.commit();
        		    
        		    // Empty exercises are created up front so the parse below can fill them in
        		    // place with get(counter).
        		    for (int i = 0; i < arraylength_SCs; i++) {
        	            Exercise_SC exer = new Exercise_SC();
        	            n_SCs.add(exer);
        	        }
        		    
        		    BufferedReader bReader = new BufferedReader(new InputStreamReader(inputS_SCs,Charset.forName("UTF-8")));
        		    String line = null;
        		    StringBuilder sb = null;
        		    int counter = 0;
        		    
        		    // Each line is classed by its trimmed first two characters; an empty line
        		    // becomes "SP" and a one-character line "JP", which falls through to the
        		    // append branch. sb collects one field at a time and is stored when the next
        		    // field's marker arrives.
        		    while( (line = bReader.readLine()) != null ){
        		    	String beginn = "";
        		    	if(line.trim().length()==0){ beginn = "SP"; }
        		    	else if(line.trim().length()==1){beginn = "JP";}
        		    	else{beginn=line.trim().substring(0, 2);}
        		    	
        		    	// Starts a question. sb is null until the first such line, so a plain text
        		    	// line before it throws on append.
        		    	if(beginn.equalsIgnoreCase("题-")){
        		    		sb = new StringBuilder();
        		    		sb.append(line.trim().substring(2));
        		    	}
        		    	else if(beginn.equalsIgnoreCase("A.")){
        		    		//insert exercise
        		    		n_SCs.get(counter).setExerciseText(sb);
        		    		// Worked through, the lines "题-Q", "A.a", "B.b", "C.c", "D.d" and an
        		    		// empty line give question text Q, options a to d, and move counter to
        		    		// the next exercise.
        		    		sb = new StringBuilder();
        		    		sb.append(line.trim().substring(2));
        		    	}
        		    	else if(beginn.equalsIgnoreCase("B.")){
        		    		//insert A
        		    		n_SCs.get(counter).setAnswerA(sb);
        		    		sb = new StringBuilder();
        		    		sb.append(line.trim().substring(2));
        		    	}
        		    	else if(beginn.equalsIgnoreCase("C.")){
        		    		//insert B
        		    		n_SCs.get(counter).setAnswerB(sb);
        		    		sb = new StringBuilder();
        		    		sb.append(line.trim().substring(2));
        		    	}
        		    	else if(beginn.equalsIgnoreCase("D.")){
        		    		//insert C
        		    		n_SCs.get(counter).setAnswerC(sb);
        		    		sb = new StringBuilder();
        		    		sb.append(line.trim().substring(2));
        		    	}
        		    	else if(beginn.equalsIgnoreCase("SP")){
        		    		//insert D
        		    		n_SCs.get(counter).setAnswerD(sb);
        		    		// Every blank line stores D and advances counter, so exactly one blank
        		    		// line ends each question. The end marker then stores D again at
        		    		// counter-1, which expects the last question to be followed by such a
        		    		// blank line; sb still holds that D.
        		    		counter++;
        		    	}
        		    	else if(beginn.equalsIgnoreCase("结束")){
        		    		//insert D
        		    		n_SCs.get(counter-1).setAnswerD(sb);
        		    	}
        		    	else{
        		    		//append
        		    		sb.append("\n"); //for line break
        		    		// Continuation lines are appended untrimmed after a newline, so
        		    		// multi-line code in a question or option keeps its indentation.
        		    		sb.append(line);
        		    	}
        		    	
        		    	
        		    }
        		    
        		    // insert answer
        			BufferedReader bReaderA = new BufferedReader(new InputStreamReader(inputS_SCs_answer,Charset.forName("UTF-8")));
        			String anserLine = null;
        			int p=0;
        			while( (anserLine = bReaderA.readLine()) != null ){
        				// Answer line p belongs to question p, counting from zero: the letter, a
        				// space and the explanation. Extra lines throw an index exception, which
        				// the IOException catch does not handle. The outer catch then takes it, so
        				// fill-in-blank parsing is skipped.
        				n_SCs.get(p).setCorrectAnswer(anserLine.trim().substring(0, 1));
        				n_SCs.get(p).setExplainText(new StringBuilder(anserLine.trim().substring(1).trim()));
        				p++;
        				
        			}
        			
        			//insert image address
        			if(examInfo.equalsIgnoreCase("05_2")){
        				// Indexes are zero-based, so get(8) is the ninth question; each must be
        				// below the counted total, or get throws outside the IOException catch and
        				// the fill-in-blank part is skipped. "05_1" has no branch and sets no
        				// image here.
        				n_SCs.get(8).setImageSrc(R.drawable.sc_2005_09_09);
        	    	    n_SCs.get(30).setImageSrc(R.drawable.sc_2005_09_31);
        			}		  
        			else if(examInfo.equalsIgnoreCase("06_1")){
        				n_SCs.get(5).setImageSrc(R.drawable.sc_2006_04_06);
        	    	    n_SCs.get(23).setImageSrc(R.drawable.sc_2006_04_24);
        	    	    n_SCs.get(26).setImageSrc(R.drawable.sc_2006_04_27);	    	    
        			}
        			else if(examInfo.equalsIgnoreCase("06_2")){
        				n_SCs.get(5).setImageSrc(R.drawable.sc_2006_09_06);
        	    	    n_SCs.get(9).setImageSrc(R.drawable.sc_2006_09_10);	    	    
        			}
        			else if(examInfo.equalsIgnoreCase("07_1")){
        				n_SCs.get(5).setImageSrc(R.drawable.sc_2007_04_06);
        	    	    n_SCs.get(29).setImageSrc(R.drawable.sc_2007_04_30);
        	    	    n_SCs.get(31).setImageSrc(R.drawable.sc_2007_04_32);
        	    	    n_SCs.get(33).setImageSrc(R.drawable.sc_2007_04_34);	    	    
        			}
        			else if(examInfo.equalsIgnoreCase("07_2")){
        				n_SCs.get(17).setImageSrc(R.drawable.sc_2007_09_18);
        	    	    n_SCs.get(18).setImageSrc(R.drawable.sc_2007_09_19);
        	    	    n_SCs.get(21).setImageSrc(R.drawable.sc_2007_09_22);
        	    	    n_SCs.get(23).setImageSrc(R.drawable.sc_2007_09_24);
        	    	    n_SCs.get(34).setImageSrc(R.drawable.sc_2007_09_35);	    	    
        			}
        			else if(examInfo.equalsIgnoreCase("08_1")){
        				n_SCs.get(8).setImageSrc(R.drawable.sc_2008_04_09);
        	    	    n_SCs.get(22).setImageSrc(R.drawable.sc_2008_04_23);
        	    	    n_SCs.get(26).setImageSrc(R.drawable.sc_2008_04_27);
        	    	    n_SCs.get(27).setImageSrc(R.drawable.sc_2008_04_28);
        	    	    n_SCs.get(29).setImageSrc(R.drawable.sc_2008_04_30);
        	    	    n_SCs.get(30).setImageSrc(R.drawable.sc_2008_04_31);
        			}
        			else if(examInfo.equalsIgnoreCase("08_2")){
        				n_SCs.get(9).setImageSrc(R.drawable.sc_2008_09_10);
        	    	    n_SCs.get(15).setImageSrc(R.drawable.sc_2008_09_16);
        	    	    n_SCs.get(25).setImageSrc(R.drawable.sc_2008_09_26);	    	    
        			}
        			else if(examInfo.equalsIgnoreCase("09_1")){
        				n_SCs.get(8).setImageSrc(R.drawable.sc_2009_03_09);
        	    	    n_SCs.get(15).setImageSrc(R.drawable.sc_2009_03_16);
        			}
        			else if(examInfo.equalsIgnoreCase("09_2")){
        				n_SCs.get(6).setImageSrc(R.drawable.sc_2009_09_07);
        	    	    n_SCs.get(9).setImageSrc(R.drawable.sc_2009_09_10);
        	    	    n_SCs.get(11).setImageSrc(R.drawable.sc_2009_09_12);
        	    	    n_SCs.get(32).setImageSrc(R.drawable.sc_2009_09_33);
        	    	    n_SCs.get(34).setImageSrc(R.drawable.sc_2009_09_35);
        			}
        			else if(examInfo.equalsIgnoreCase("10_1")){
        				n_SCs.get(9).setImageSrc(R.drawable.sc_2010_03_10);
        	    	    n_SCs.get(10).setImageSrc(R.drawable.sc_2010_03_11);
        	    	    n_SCs.get(22).setImageSrc(R.drawable.sc_2010_03_23);
        	    	    n_SCs.get(23).setImageSrc(R.drawable.sc_2010_03_24);
        	    	    n_SCs.get(28).setImageSrc(R.drawable.sc_2010_03_29);
        	    	    n_SCs.get(31).setImageSrc(R.drawable.sc_2010_03_32);
        			}
        			else if(examInfo.equalsIgnoreCase("10_2")){
        				n_SCs.get(9).setImageSrc(R.drawable.sc_2010_09_10);
        	    	    n_SCs.get(10).setImageSrc(R.drawable.sc_2010_09_11);
        	    	    n_SCs.get(17).setImageSrc(R.drawable.sc_2010_09_18);
        	    	    n_SCs.get(23).setImageSrc(R.drawable.sc_2010_09_24);
        	    	    n_SCs.get(28).setImageSrc(R.drawable.sc_2010_09_29);
        	    	    n_SCs.get(31).setImageSrc(R.drawable.sc_2010_09_32);
        			}
        			else if(examInfo.equalsIgnoreCase("11_1")){
        				n_SCs.get(8).setImageSrc(R.drawable.sc_2011_03_09);
        	    	    n_SCs.get(34).setImageSrc(R.drawable.sc_2011_03_35);
        			}
        			
        		} catch (IOException e) {
        			// Only IOException is handled here; index and null errors go to the outer
        			// catch instead.
        			e.printStackTrace();
        		}
        		
        		//fill_in_blank_question
        		//Reading begins here
        				try {
        					// Same counting rule as for the single-choice file, but this count is
        					// not stored in preferences.
        					BufferedReader br = new BufferedReader(new InputStreamReader(inputS_FITBs_count,Charset.forName("UTF-8")));
        					int arraylength = 0;
        					String templine;
        					String first2Chars;
        					while ((templine = br.readLine()) != null) {
        					   // process the line.
        						if(templine.trim().length()>1)
        						{
        							first2Chars = templine.trim().substring(0,2);
        							if(first2Chars.equalsIgnoreCase("题-"))
        							{arraylength++;}
        						}
        					}
            		        		   
        					for (int i = 0; i < arraylength; i++) {
        						Exercise_FITB exer = new Exercise_FITB();
        	    	            n_FITBs.add(exer);
        	    	        }
        					
        					BufferedReader bReader = new BufferedReader(new InputStreamReader(inputS_FITBs,Charset.forName("UTF-8")));
            		   		String line = null;
            		   		StringBuilder sb = null;
            		   		int counter = 0;
         		    
            		   		// Fill-in-blank questions have no option markers: the text after "题-"
            		   		// plus continuation lines is stored when a blank line arrives, and the
            		   		// end marker stores the last one again at counter-1.
            		   		while( (line = bReader.readLine()) != null ){
                		    	String beginn = "";
                		    	if(line.trim().length()==0){ beginn = "SP"; }
                		    	else if(line.trim().length()==1){beginn = "JP";}
                		    	else{beginn=line.trim().substring(0, 2); Log.i("BACKGROUND_PROC", "Value of beginn " + beginn);}
                		    	
                		    	if(beginn.equalsIgnoreCase("题-")){
                		    		sb = new StringBuilder();
                		    		sb.append(line.trim().substring(2));
                		    	}
                		    	else if(beginn.equalsIgnoreCase("SP")){
                		    		//insert exercise
                		    		n_FITBs.get(counter).setExerciseText(sb);
                		    		counter++;
                		    	}
                		    	else if(beginn.equalsIgnoreCase("结束")){
                		    		//insert last exercise
                		    		n_FITBs.get(counter-1).setExerciseText(sb);
                		    	}
                		    	else{
                		    		//append
                		    		sb.append("\n"); //for line break
                		    		sb.append(line);
                		    	}
                		    	
                		    	
            		   		}
           			 
        					//insert image address
        					if(examInfo.equalsIgnoreCase("05_1")){
        						// no images
        					}
        					else if(examInfo.equalsIgnoreCase("05_2")){
        						// Same zero-based indexing as the single-choice images, so get(7)
        						// is question 8.
        						n_FITBs.get(7).setFitbImageSrc(R.drawable.fitb_2005_09_08);
        						n_FITBs.get(8).setFitbImageSrc(R.drawable.fitb_2005_09_09);
        						n_FITBs.get(9).setFitbImageSrc(R.drawable.fitb_2005_09_10);
        					}
        					else if(examInfo.equalsIgnoreCase("06_1")){
        						n_FITBs.get(7).setFitbImageSrc(R.drawable.fitb_2006_04_08);
        					}
        					else if(examInfo.equalsIgnoreCase("06_2")){
        						n_FITBs.get(0).setFitbImageSrc(R.drawable.fitb_2006_09_01);
        						n_FITBs.get(9).setFitbImageSrc(R.drawable.fitb_2006_09_10);
        					}
        					else if(examInfo.equalsIgnoreCase("07_1")){
        						n_FITBs.get(7).setFitbImageSrc(R.drawable.fitb_2007_04_08);
        					}
        					else if(examInfo.equalsIgnoreCase("07_2")){
        						n_FITBs.get(3).setFitbImageSrc(R.drawable.fitb_2007_09_04);
        						n_FITBs.get(5).setFitbImageSrc(R.drawable.fitb_2007_09_06);
        						n_FITBs.get(9).setFitbImageSrc(R.drawable.fitb_2007_09_10);
        					}
        					else if(examInfo.equalsIgnoreCase("08_1")){
        						// no images
        					}
        					else if(examInfo.equalsIgnoreCase("08_2")){
        						n_FITBs.get(0).setFitbImageSrc(R.drawable.fitb_2008_09_01);
        						n_FITBs.get(8).setFitbImageSrc(R.drawable.fitb_2008_09_09);
        					}
        					else if(examInfo.equalsIgnoreCase("09_1")){
        						n_FITBs.get(5).setFitbImageSrc(R.drawable.fitb_2009_03_06);
        					}
        					else if(examInfo.equalsIgnoreCase("09_2")){
        						n_FITBs.get(5).setFitbImageSrc(R.drawable.fitb_2009_09_06);
        					}
        					else if(examInfo.equalsIgnoreCase("10_1")){
        						n_FITBs.get(2).setFitbImageSrc(R.drawable.fitb_2010_03_03);
        						n_FITBs.get(6).setFitbImageSrc(R.drawable.fitb_2010_03_07);
        					}
        					else if(examInfo.equalsIgnoreCase("10_2")){
        						n_FITBs.get(5).setFitbImageSrc(R.drawable.fitb_2010_09_06);
        						n_FITBs.get(6).setFitbImageSrc(R.drawable.fitb_2010_09_07);
        						n_FITBs.get(7).setFitbImageSrc(R.drawable.fitb_2010_09_08);
        						n_FITBs.get(8).setFitbImageSrc(R.drawable.fitb_2010_09_09);
        					}
        					else if(examInfo.equalsIgnoreCase("11_1")){
        						// no images
        					}
        					
        		
        					//insert answers
            		   		BufferedReader bReaderA = new BufferedReader(new InputStreamReader(inputS_FITBs_answer,Charset.forName("UTF-8")));
            		   		// Answer layout: a "题-" line starts an answer but its own text is
            		   		// dropped, following lines are joined with no separator, and a blank
            		   		// line stores the result at index p. For "题-1", "x = 5" and a blank
            		   		// line, question 0 gets "x = 5".
            		   		String anserLine = null;
            		   		int p=0;
            		   		StringBuilder sb1 = null;
            		   		while( (anserLine = bReaderA.readLine()) != null ){
                		    	// Unlike the other readers, the marker is taken from the untrimmed
                		    	// line, so "题-" must start at column zero or the line is appended
                		    	// as answer text.
                		    	String start = "";
                		    	if(anserLine.trim().length()==0){ start = "SP"; }
                		    	else if(anserLine.trim().length()==1){start = "JP";}
                		    	else{start=anserLine.substring(0, 2);}
                		    	 
                		    	if(start.equalsIgnoreCase("题-")){
                		    		sb1 = new StringBuilder();
                		    	}
                		    	else if(start.equalsIgnoreCase("SP")){
                		    		n_FITBs.get(p).setCorrectA(sb1);
                		    		p++;
                		    	}
                		    	else if(start.equalsIgnoreCase("结束")){
                		    		n_FITBs.get(p-1).setCorrectA(sb1);
                		    	}
                		    	else{
                		    		//append
                    		    		sb1.append(anserLine);
                		    	}
            			    					
            		   		}
        				}catch(Exception e){
        					// Catches every exception type, so a failure in this part still lets
        					// the streams below be closed.
        					e.printStackTrace();
        				}
        		// Both parts are read, so the six raw streams are closed.
        		for(InputStream in : new InputStream[]{inputS_SCs_count, inputS_SCs, inputS_SCs_answer, inputS_FITBs_count, inputS_FITBs, inputS_FITBs_answer})
        			in.close();

        		Thread.sleep(300);      	
        	} catch (Exception e) {
        		Log.e("BACKGROUND_PROC", e.getMessage());
        	}
        	// Posted to the UI thread, the only thread that may update the adapter and dismiss the
        	// dialog.
        	runOnUiThread(returnRes);
        }
 
        private Runnable returnRes = new Runnable() {
        	public void run() {
        		// Copies each parsed question into the adapter's own list, the one created in
        		// onCreate; afterwards that list and n_SCs hold the same objects in the same
        		// order, so a row position indexes either. With no questions nothing is added, but
        		// the dialog still closes.
        		if(n_SCs != null && n_SCs.size() > 0){
        			n_adapter.notifyDataSetChanged();
        			for(int i=0;i<n_SCs.size();i++)
        				n_adapter.add(n_SCs.get(i));
        			}
        		n_adapter.notifyDataSetChanged();
        		n_progressDialog.dismiss();}			
        	};
        	@Override
 	    protected void onResume() {
         	super.onResume();
         	// onCreate already redirects and finishes in this case.
         	if(titleInfo==null)
         	{
         		Intent i = new Intent(Show_SC_Act.this, ChooseExam_Act.class);
	    		startActivity(i);
	        }
     	}
     	// keep the best single-choice score for this exam
        	@Override
     		protected void onPause() {
     			// Runs whenever another activity covers this one, such as the answer or score tabs
     			// opened from the menu, so the best score is updated before those screens come up.
     			super.onPause();
     			// For exam "05_1" the key is "correct_sc_2005_1".
     			String pKey = "correct_sc_20" + examInfo;
     			int nr_of_SCs = n_SCs.size();
     			int nr_correct =0;
     			// A question scores when its parsed letter equals the picked letter, ignoring
     			// case. With 40 questions and 25 matches, a saved 20 is raised to 25, while a
     			// saved 30 stays.
     			for(int i=0;i<nr_of_SCs;i++){
     				if(n_SCs.get(i).getCorrectAnswer().equalsIgnoreCase(n_SCs.get(i).getCustomerAnswer()))
     				{nr_correct++;}
     			}
     			preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
     	        int savedNote = preferences.getInt(pKey, 0);
     			
     			// Only a higher count is written, so the key keeps the best result across
     			// attempts.
     			if (nr_correct>savedNote)
     			{
     				SharedPreferences.Editor editor = preferences.edit();	
     				editor.putInt(pKey, nr_correct);
     				editor.commit();
     			}
     	    }
 	 private Exercise_SC getExerciseRow(int position) {
         // Reads from the adapter's list, which after returnRes holds the same objects as n_SCs.
         return ((ExerciseAdapter)getListAdapter()).getItem(position);
     }     
    public boolean onCreateOptionsMenu (Menu menu){
     	// Item ids 0 to 2 are matched in onOptionsItemSelected; the third argument only orders
     	// them in the menu.
     	menu.add(0,0,1,"和题目一起显示单选题的答案").setIcon(R.drawable.exe_n_answer);
     	menu.add(0,1,2,"返回真题列表").setIcon(R.drawable.to_exam_list);
     	menu.add(0,2,3,"查看单选题成绩").setIcon(R.drawable.check_notes);
     	return true; 
     }
     public boolean onOptionsItemSelected(MenuItem item){ 
     	boolean result = true;
     	switch(item.getItemId()){
     	case 0:
         	// Opens ShowAnswer_TabAct with the "tab" extra set to 0.
         	Bundle b0 = new Bundle();
     		b0.putInt("tab", 0);
     		
     		Intent intent0 = new Intent();
     		intent0.putExtras(b0);
     		intent0.setClass(getApplicationContext(), ShowAnswer_TabAct.class);
    		startActivity(intent0); 
     		break;
     	case 1:
     		// This activity is not finished here, so it stays on the back stack under the exam
     		// list.
     		Intent intent1 = new Intent(getApplicationContext(), ChooseExam_Act.class);
         	startActivity(intent1);
         	break;
     	case 2:
     		// Opens ShowNote_TabAct with the "tab" extra set to 0.
     		Bundle b2 = new Bundle();
     		b2.putInt("tab", 0);
     		
     		Intent intent2 = new Intent();
     		intent2.putExtras(b2);
     		intent2.setClass(getApplicationContext(), ShowNote_TabAct.class);
    		startActivity(intent2); 
         	break;
     	
     	default:
     		// Unknown ids return false so the framework can handle them.
     		result = false;
     		break;
     	
     	}
     	return result;
     }
     
     // one row per single-choice exercise, with its radio group bound to the exercise
     private class ExerciseAdapter extends ArrayAdapter<Exercise_SC> {    	 
         public ExerciseAdapter(Context context, int textViewResourceId , ArrayList<Exercise_SC> exes) {
             super(context, textViewResourceId, exes);
         }
		
         //is executed for each row , position of the row inside the underlying data
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Recycled rows arrive as convertView; a row is inflated, wrapped and tagged only when
			// none is given, and only then does its radio group get a listener.
			View row = convertView;
			SC_ViewWrapper wrapper = null;
			RadioGroup radioGroup = null;			
			
			if (row == null) {
				final LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// The layout is picked by the current mode each time a row is created, matching
				// the choice made in onCreate.
				if(ChooseMode_Act.modeInfo.equalsIgnoreCase("Training"))
				row = vi.inflate(R.layout.sc_for_training, parent, false);
				else 
					row = vi.inflate(R.layout.sc_for_exam, parent, false);
				wrapper = new SC_ViewWrapper(row);
		
				row.setTag(wrapper);
				
				
				radioGroup = wrapper.getRadioGroup();
										
	
				// event handler
				RadioGroup.OnCheckedChangeListener l = new RadioGroup.OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// The tag holds the position the row currently shows, so one listener
						// serves every item a recycled row is bound to.
						Integer myPosition = (Integer) group.getTag();
						Exercise_SC eRow = getExerciseRow(myPosition);
						// Both the checked id and the letter are stored: getView restores the
						// button from the id, while onPause scores the letter. getExerciseRow and
						// n_SCs.get return the same object here.
						eRow.setCheckedRB(checkedId);
						
						switch(checkedId){						
						case R.id.RB_A:
							n_SCs.get(myPosition).setCustomerAnswer("A");
							break;
						case R.id.RB_B:
							n_SCs.get(myPosition).setCustomerAnswer("B");
							break;
						case R.id.RB_C:
							n_SCs.get(myPosition).setCustomerAnswer("C");
							break;
						case R.id.RB_D:
							n_SCs.get(myPosition).setCustomerAnswer("D");
							break;
						default:
							// Any other id, such as the -1 a cleared group reports, stores an
							// empty answer.
							n_SCs.get(myPosition).setCustomerAnswer("");
							break;							
						}
						
						
					};
				};

				radioGroup.setOnCheckedChangeListener(l);
					
			} else {
				wrapper = (SC_ViewWrapper) row.getTag();
				radioGroup = wrapper.getRadioGroup();
			}
			
			Exercise_SC myExe = getExerciseRow(position);
			//ChooseMode_Act.size is a static int
			int size = ChooseMode_Act.size; 
			// Every label and text in the row uses the same dip size from ChooseMode_Act.size.
			wrapper.getTi().setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
			
			wrapper.getTVExer().setText(myExe.getExerciseText());
			wrapper.getTVExer().setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
			
			wrapper.getA().setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
			wrapper.getTVA().setText(myExe.getAnswerA());
			wrapper.getTVA().setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
			
			wrapper.getB().setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
			wrapper.getTVB().setText(myExe.getAnswerB());
			wrapper.getTVB().setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
			
			wrapper.getC().setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
			wrapper.getTVC().setText(myExe.getAnswerC());
			wrapper.getTVC().setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
			
			wrapper.getD().setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
			wrapper.getTVD().setText(myExe.getAnswerD());
			wrapper.getTVD().setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
			
						
			wrapper.getImageView().setImageResource(myExe.getImageSrc());
			
			// The answer button gets a fresh listener on each bind, capturing this position; for
			// position 4 with correct answer B the toast shows "题-5: B".
			if(ChooseMode_Act.modeInfo.equalsIgnoreCase("Training")){
				wrapper.getAnswerButton().setOnClickListener(new View.OnClickListener() {			
					public void onClick(View v) {
						Toast toast = Toast.makeText(getApplicationContext(), "题-"+(position+1)
								+ ": " + n_SCs.get(position).getCorrectAnswer(), Toast.LENGTH_SHORT);
						 toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
						 toast.show();
					}
				});
			}
			
			//set radio buttons
			radioGroup.setTag(position);
			// The tag is set first because check may fire the listener, which reads the tag to
			// find the exercise to update; reversed, a recycled row would write its new check into
			// the item it showed before.
			radioGroup.check(myExe.getCheckedRB());
			
			return row;
		}
     }
	
	
}
