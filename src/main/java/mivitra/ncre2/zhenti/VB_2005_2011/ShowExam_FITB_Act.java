/*
 * Builds the exam-mode fill-in-the-blank page from the blank questions that Show_SC_Act keeps in a
 * static list. Each question gets four views in a vertical layout: question text, figure, answer
 * box and divider. The menu either returns to the paper list, or copies every answer box into its
 * question and then opens ShowAnswer_TabAct on tab 1. If no paper title is set, onCreate sends the
 * user to ChooseExam_Act and finishes before it builds any view.
 */
package mivitra.ncre2.zhenti.VB_2005_2011;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ShowExam_FITB_Act extends Activity {
	
	/**
	 * Assigned in onCreate to the same list object as Show_SC_Act.n_FITBs, so answers saved here
	 * are visible to every screen that reads that list.
	 */
	protected static ArrayList<Exercise_FITB> n_FITBs;
	 
	LinearLayout layout;
	
	boolean customTitleSupported = false;
	 
	private String examInfo = ChooseExam_Act.ExamInfo;
	
	private String titleInfo = null;
	
	 public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // The theme comes from the "Setting_mivitra" preferences and is applied before the
	        // layout is inflated, so the inflated views pick up the chosen style.
	        setTheme(getSharedPreferences("Setting_mivitra", MODE_PRIVATE).getInt("theme", R.style.appTheme));
	        setContentView(R.layout.scroll_view_fitb);
	        
	        titleInfo = ChooseExam_Act.TitleInfo;
			if(titleInfo == null)
			{
				Intent i = new Intent(this,ChooseExam_Act.class);
				startActivity(i);
				finish();
				return;
			}
	        n_FITBs = Show_SC_Act.n_FITBs;
	        
	        layout = (LinearLayout)findViewById(R.id.layout);
	        
	        // Each question must add exactly these four views in this order, because the menu
	        // handler finds the answer box of question k at child index 4k+2.
	        for(int i = 0;i<n_FITBs.size();i++)//遍历填空
	        {
		        TextView exer_fitb = new TextView(this);
		        exer_fitb.setPadding(0, 10, 0, 5);
		        exer_fitb.setText(n_FITBs.get(i).getExerciseText());
		        exer_fitb.setTextSize(ChooseMode_Act.size);
		        exer_fitb.setTextColor(Color.WHITE);
		        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		        layout.addView(exer_fitb,p);
		        
		        LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		        ImageView iv = new ImageView(this);
		        iv.setImageResource(n_FITBs.get(i).getFitbImageSrc());
		        layout.addView(iv,p1);
		        
		        EditText userInput = new EditText(this);
		        userInput.setPadding(10, 0, 0, 0);
		        userInput.setTextSize(12);
		        userInput.setHint("请输入您的答案");		        
		        layout.addView(userInput,p);
		        
		        TextView line = new TextView(this);
		        // A one-pixel grey TextView works as the divider and is the fourth child of each
		        // question.
		        line.setWidth(LinearLayout.LayoutParams.FILL_PARENT);
		        line.setHeight(1);
		        line.setBackgroundColor(Color.GRAY);
		        layout.addView(line);
	        }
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

		 case 2: {//每题占4个子视图，第3个是输入框，保存用户填写的答案
		 		 
			   	int children = layout.getChildCount();
			   	for(int i = 0;i<children;i++)
			   	{
			   		// For example, child 6 gives 6 % 4 == 2, so it is an answer box, and it
			   		// belongs to question 6 / 4 = 1, the second question.
			   		if(i%4 == 2)
			   		{
			   			int mal = i/4;
			   			EditText et = (EditText) layout.getChildAt(i);
			   			String s = et.getText().toString();
			   			n_FITBs.get(mal).setCustomerA(s);
			   		}
			   	}
		         Bundle b2 = new Bundle();
				 b2.putInt("tab", 1);
				 Intent intent2 = new Intent();
				 intent2.putExtras(b2);
				 intent2.setClass(getApplicationContext(),
						 ShowAnswer_TabAct.class);
				 startActivity(intent2);
		 
		 break;
		 }

		 // Unknown item ids return false so the framework can go on handling the selection.
		 default:
		 result = false;
		 }
		
		 return result;
		}

		@Override
		protected void onResume() {
			super.onResume();
			
			// This checks the copy taken in onCreate, not the current ChooseExam_Act.TitleInfo.
			if(titleInfo == null)
			{
				Intent i = new Intent(this,ChooseExam_Act.class);
				startActivity(i);
			}
		}
	
}
