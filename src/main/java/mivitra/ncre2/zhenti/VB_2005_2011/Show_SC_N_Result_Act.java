/*
 * Shows the single-choice score sheet. Each row holds a question, its four options and figure, the
 * correct answer, the answer the user gave, and a button that opens that question's explanation in
 * a dialog. Rows come from Show_SC_Act.n_SCs, the same list the answering tab fills. Without a
 * paper title it sends the user to ChooseExam_Act and finishes. The menu leads to the paper list,
 * back to the answering tabs, or to ShowNote_TabAct with the single-choice scores tab selected.
 */
package mivitra.ncre2.zhenti.VB_2005_2011;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class Show_SC_N_Result_Act extends ListActivity{
	
	/**
	 * This is the same list object as Show_SC_Act.n_SCs, and the explanation dialog reads from it
	 * by position.
	 */
	private ArrayList<Exercise_SC> SC_n_Resualts = null;
	private ExerciseNResultsAdapter adapter = null;
	/**
	 * Copied once in onCreate, and onResume checks this copy rather than the current static value.
	 */
	private String titleInfo = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{ 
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
		//设置成绩单列表
		SC_n_Resualts = Show_SC_Act.n_SCs;
		adapter = new ExerciseNResultsAdapter(this,R.layout.sc_n_result, SC_n_Resualts);
		setListAdapter(adapter);
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The order values put "查看单选题成绩" (order 2) ahead of "返回真题列表" (3) and "继续答题" (4), even
		// though its id is 3.
		menu.add(0, 1, 3, "返回真题列表").setIcon(
				R.drawable.to_exam_list);
		menu.add(0, 2, 4, "继续答题").setIcon(
				R.drawable.do_fitb);
		menu.add(0, 3, 2, "查看单选题成绩").setIcon(
				R.drawable.check_notes);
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
			//返回答题页面
			Intent intent2 = new Intent(getApplicationContext(),
					ShowExam_TabAct.class);
			startActivity(intent2);
			break;
		}
		case 3: {
			Bundle b = new Bundle();
			// Index 0 is the only tab that ShowNote_TabAct adds.
			b.putInt("tab", 0);
			Intent intent2 = new Intent();
			intent2.putExtras(b);
			intent2.setClass(getApplicationContext(),
					ShowNote_TabAct.class);
			startActivity(intent2);
			break;
		}
		default:
			result = false;
		}
	
		return result;
	}
	
	class ExerciseNResultsAdapter extends ArrayAdapter<Exercise_SC>{

		
		public ExerciseNResultsAdapter(Context context,int resource,
				List<Exercise_SC> objects) {
			super(context, resource, objects);
			
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View row = convertView;
			SC_ViewWrapper wrapper = null;

			// A new row caches its child views in an SC_ViewWrapper tag, and a recycled row reuses
			// that cache, so all rows must share one layout.
			if (row == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Both branches inflate sc_n_result, so the mode does not change the row layout.
				if (ChooseMode_Act.modeInfo.equalsIgnoreCase("Training")) {
					row = vi.inflate(R.layout.sc_n_result, parent, false);
				}else{
					row = vi.inflate(R.layout.sc_n_result, parent, false);
				}
				wrapper = new SC_ViewWrapper(row);
				row.setTag(wrapper);
			} else {
				wrapper = (SC_ViewWrapper) row.getTag();
			}
			
			 
	        // getItem comes from this same adapter, so it returns element position of
	        // SC_n_Resualts.
	        Exercise_SC myExe = (Exercise_SC) getListAdapter().getItem(position);
			int size = ChooseMode_Act.size;
			// Every label and text is resized on each bind, so recycled rows follow the current
			// ChooseMode_Act.size.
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

	        
	        wrapper.getTVCorrectA_SC_N_Result().setText(myExe.getCorrectAnswer());
	        wrapper.getTVCorrectA_SC_N_Result().setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
	        
	        wrapper.getTVYourA_SC_N_Result().setText(myExe.getCustomerAnswer());
	        wrapper.getTVYourA_SC_N_Result().setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
	        
	        // The listener is rebound on every call and captures the final position, so the dialog
	        // always explains the question the row now shows.
	        wrapper.getExplainButton().setOnClickListener(new View.OnClickListener(){
					public void onClick(View v){
		 
	              	String s = SC_n_Resualts.get(position).getExplainText();
	              	AlertDialog.Builder alt_bld = new AlertDialog.Builder(Show_SC_N_Result_Act.this);
	              	// Because the dialog is not cancelable, back and outside taps leave it open.
	              	// Only "Ok" closes it: the handler is empty because a button click dismisses
	              	// the dialog by default.
	              	alt_bld.setMessage(s).setCancelable(false)
		                   .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		              			public void onClick(DialogInterface dialog, int id) {
		              				
		              			}
		              	});
	              	AlertDialog alert = alt_bld.create();
	              	// The title counts from 1, so position 0 gives "第1题解析".
	              	alert.setTitle("第"+(position+1)+"题解析");
	              	alert.show();
	              	
					}
				});
	        	        
			return row;
		}

	}	
	@Override
	protected void onResume() {
		super.onResume();
		
		// If onCreate returned early, titleInfo is still null here and the user is sent to the
		// paper list again.
		if(titleInfo == null)
		{
			Intent i = new Intent(this,ChooseExam_Act.class);
			startActivity(i);
		}
	}
	
}
