/*
 * Lists fill-in-the-blank results, one row per question, taken from Show_SC_Act's shared list.
 * Each row shows the question, its correct answer and the answer stored on it. The stored answers
 * come from ShowExam_FITB_Act, which copies its input boxes into the questions before opening the
 * answer tabs. The menu returns to the paper list or reopens ShowExam_TabAct to keep answering.
 */
package mivitra.ncre2.zhenti.VB_2005_2011;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class Show_FITB_N_Result_Act extends ListActivity {
	
	ArrayList<Exercise_FITB> FITBs = null;
	/**
	 * This is read once, when the activity object is created, so every row uses the size in force
	 * at that moment.
	 */
	int size = ChooseMode_Act.size;
	
	boolean customTitleSupported = false;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(getSharedPreferences("Setting_mivitra", MODE_PRIVATE).getInt("theme", R.style.appTheme));
		
	    setContentView(R.layout.listview);
	    // With no paper chosen, the single-choice tab, which ShowAnswer_TabAct creates first, has
	    // already sent the user to the paper list and finished the answers.
	    if(ChooseExam_Act.TitleInfo == null)
	    {
	    	finish();
	    	return;
	    }
	    
		FITBs = Show_SC_Act.n_FITBs;
				
		ListView lv = getListView();
		// The adapter receives the same list, but getView reads the FITBs field by position rather
		// than calling getItem.
		lv.setAdapter(new ShowFITBResultAdapter(this,R.layout.fitb_n_result, FITBs));			
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 1, "返回真题列表").setIcon(
				R.drawable.to_exam_list);
		menu.add(0, 2, 2, "继续答题").setIcon(
				R.drawable.do_fitb);
		return true;
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result = true;
		switch (item.getItemId()) {

		case 1: {
			Intent intent1 = new Intent(getApplicationContext(),
					ChooseExam_Act.class);
			startActivity(intent1);
			break;
		}
		// The saved answers stay on the shared question objects, but a newly created exam page
		// builds empty input boxes.
		case 2: {
			Bundle b2 = new Bundle();
			b2.putInt("tab", 1);
			Intent intent2 = new Intent();
			intent2.putExtras(b2);
			intent2.setClass(getApplicationContext(),
					ShowExam_TabAct.class);
			startActivity(intent2);
			break;
		}
		
		default:
			result = false;
		}
	
		return result;
	}
	
	class ShowFITBResultAdapter extends ArrayAdapter<Exercise_FITB>
	{

		public ShowFITBResultAdapter(Context context, int textViewResourceId,
				ArrayList<Exercise_FITB> results) {
			super(context, textViewResourceId, results);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			// Only inflation is skipped for a recycled row, and all three texts and sizes are
			// rewritten on every call, so nothing stale is left.
			if (row == null) {
				// 实例化
				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(R.layout.fitb_n_result, parent, false);
			}
				String fitbText = FITBs.get(position).getExerciseText();
				String a1 = FITBs.get(position).getCorrectA();
				String a2 = FITBs.get(position).getCustomerA();
				
				TextView FitbText = (TextView)row.findViewById(R.id.fitbText);
				FitbText.setText(fitbText);
				FitbText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
				
				TextView correctA = (TextView)row.findViewById(R.id.fitb_corretA);
				correctA.setText(a1);
				correctA.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
				
				TextView yourA = (TextView)row.findViewById(R.id.fitb_yourA);
				yourA.setText(a2);
				yourA.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
				
			return row;
		}
		
	
	}
}
