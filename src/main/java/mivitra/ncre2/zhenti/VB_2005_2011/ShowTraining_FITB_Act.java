/*
 * Training-mode fill-in-the-blank page, shown as a list built from Show_SC_Act's shared question
 * list. Each row shows a question and its figure, plus a button that shows the correct answer in a
 * toast. The menu returns to the paper list, or opens ShowAnswer_TabAct on tab 1 without storing
 * anything in the questions. Like the exam page, it sends the user to ChooseExam_Act and finishes
 * when no paper title is set.
 */
package mivitra.ncre2.zhenti.VB_2005_2011;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Toast;

import java.util.ArrayList;

public class ShowTraining_FITB_Act extends ListActivity{
	
	/**
	 * Points to Show_SC_Act.n_FITBs once onCreate has run, and the adapter and button listeners
	 * read questions from it by position.
	 */
	protected static ArrayList<Exercise_FITB> n_FITBs;
	
	boolean customTitleSupported = false;
	 
	private String examInfo = ChooseExam_Act.ExamInfo;
	
	private String titleInfo = null;
	
	 public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setTheme(getSharedPreferences("Setting_mivitra", MODE_PRIVATE).getInt("theme", R.style.appTheme));
	        setContentView(R.layout.listview);
	        
	        titleInfo = ChooseExam_Act.TitleInfo;
			if(titleInfo == null)
			{
				Intent i = new Intent(this,ChooseExam_Act.class);
				startActivity(i);
				finish();
				return;
			}
	        n_FITBs = Show_SC_Act.n_FITBs;
	        
	        // The adapter gets the application context, but getView inflates rows through the
	        // activity's own inflater service.
	        ShowFITBListAdapter adapter = new ShowFITBListAdapter(this.getApplicationContext(),R.layout.fitb_for_training, n_FITBs );
	        setListAdapter(adapter);
	 }
	 
	 

	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 0, "返回真题列表").setIcon(
				 R.drawable.to_exam_list);
		 menu.add(0, 2, 0, "和题目一起显示填空题的答案").setIcon(
		 R.drawable.exe_n_answer);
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

	 case 2: {
		 
	         // Unlike the exam page, nothing is written into the questions before the answer tabs
	         // open.
	         Bundle b2 = new Bundle();
			 b2.putInt("tab", 1);
			 Intent intent2 = new Intent();
			 intent2.putExtras(b2);
			 intent2.setClass(getApplicationContext(),
					 ShowAnswer_TabAct.class);
			 startActivity(intent2);
	 
	 break;
	 }

	 default:
	 result = false;
	 }
	
	 return result;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if(titleInfo == null)
		{
			Intent i = new Intent(this,ChooseExam_Act.class);
			startActivity(i);
		}
	}
	
	
	
	
	/**
	 * ListView recycles rows, so every call to getView rebinds the text, sizes, figure and click
	 * listener.
	 */
	class ShowFITBListAdapter extends ArrayAdapter<Exercise_FITB>
	{
		
		public ShowFITBListAdapter(Context context,
				int textViewResourceId,
				ArrayList<Exercise_FITB> FITBobjects) {
			super(context, textViewResourceId, FITBobjects);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View row = convertView;
			FITB_ViewWrapper wrapper = null;

			// A new row caches its child views in a FITB_ViewWrapper stored as its tag, and a
			// recycled row reuses that tag. This only works if every row is inflated from
			// fitb_for_training.
			if (row == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(R.layout.fitb_for_training, parent, false);
				wrapper = new FITB_ViewWrapper(row);
				row.setTag(wrapper);
			} else {
				wrapper = (FITB_ViewWrapper) row.getTag();
			}
			
			Button showAnswer_button = wrapper.getShowAnswer_Button();
			// The listener is replaced on every bind and captures the final position. A recycled
			// button therefore reports the question it now shows, not the one it was first built
			// for.
			showAnswer_button.setOnClickListener(new Button.OnClickListener(){
				public void onClick(View v){
					// The toast text is the exam info, a label, a blank line, and then the correct
					// answer.
					String s = ChooseExam_Act.ExamInfo + " 填空题\n\n "+n_FITBs.get(position).getCorrectA();
					Toast toast = Toast.makeText(getApplicationContext(),
							s,Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER_VERTICAL,
							0, 40);
					toast.show();
				}
			});
			// The size is read on each bind, so a change to ChooseMode_Act.size shows on rows
			// bound after the change.
			int size = ChooseMode_Act.size;
			wrapper.getFITBTi().setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
			
			wrapper.getFitbText().setText(n_FITBs.get(position).getExerciseText());
			wrapper.getFitbText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
			
			wrapper.getImageView().setImageResource(n_FITBs.get(position).getFitbImageSrc());
			
			return row;
		}
	}
}
