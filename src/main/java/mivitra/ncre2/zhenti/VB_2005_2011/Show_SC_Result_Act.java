/*
 * Scores a finished set of single-choice questions, using the exam title and answered question
 * list held in static fields of other activities. It counts answers equal to the correct one
 * ignoring case, then adds one row per question showing its number, the correct answer and the
 * given answer. Without an exam title it returns to exam selection instead. Its menu leads to the
 * exam list, back to answering, or to the answers shown with the questions.
 */
package mivitra.ncre2.zhenti.VB_2005_2011;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class Show_SC_Result_Act extends Activity { //显示选择题的答题结果
	LinearLayout answer_layout;
	private String titleInfo=null;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The saved theme must be applied before setContentView so the inflated views use it; with
		// nothing saved, appTheme is used.
		setTheme(getSharedPreferences("Setting_mivitra", MODE_PRIVATE).getInt("theme", R.style.appTheme));
		setContentView(R.layout.show_sc_result_act);
		
		// 从上一页面传值(考试名称)进来
		titleInfo=ChooseExam_Act.TitleInfo;
		// With no exam chosen there is nothing to score, so it opens exam selection, finishes, and
		// returns before the question list is read.
		if (titleInfo == null) {
			Intent i = new Intent(Show_SC_Result_Act.this, ChooseExam_Act.class);
			startActivity(i);
			finish();
			return;
		}
		
		ArrayList<Exercise_SC> SCs = Show_SC_Act.n_SCs;

		// 打对了几题
		int number_of_SCs = SCs.size();
		int number_correct = 0;
		// A question counts as right only when both answers match ignoring case; with 10 questions
		// and 7 matches the note reads 对 7/10题，错 3/10题.
		for (int i = 0; i < number_of_SCs; i++) {
			if (SCs.get(i).getCorrectAnswer()
					.equalsIgnoreCase(SCs.get(i).getCustomerAnswer())) {
				number_correct++;
			}
		}
		TextView tv_correct=(TextView) findViewById(R.id.TV_sc_note);
		tv_correct.setText("对 "+number_correct+"/"+number_of_SCs+"题，错 "+(number_of_SCs-number_correct)+"/"+number_of_SCs+"题");
	
	
		// 显示答案的界面的设置
		answer_layout=(LinearLayout) findViewById(R.id.LL_result);
		for(int i=0;i<SCs.size();i++){
			LinearLayout row=new LinearLayout(this);
			// Each of the three cells is 70 pixels wide, while the row fills the parent width.
			LinearLayout.LayoutParams p1=new LinearLayout.LayoutParams(70,LinearLayout.LayoutParams.WRAP_CONTENT);
			LinearLayout.LayoutParams p2=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			
			
			TextView ExerNr=new TextView(this);
			ExerNr.setText(""+(i+1));	
			
			String s1=SCs.get(i).getCorrectAnswer();
			String s2=SCs.get(i).getCustomerAnswer();
			
			TextView CorrectA=new TextView(this); 
			CorrectA.setText(s1);
			TextView YourA=new TextView(this); 
			YourA.setText(s2);
			
			// Wrong rows are white and right ones use the CCC colour, by the same case-insensitive
			// test as the count.
			if(!(s1.equalsIgnoreCase(s2))){ //答案不一致，用白色文字显示
				ExerNr.setTextColor(Color.WHITE);
				CorrectA.setTextColor(Color.WHITE);
				YourA.setTextColor(Color.WHITE);
			}
			else{
				ExerNr.setTextColor(getResources().getColor(R.color.CCC));
				CorrectA.setTextColor(getResources().getColor(R.color.CCC));
				YourA.setTextColor(getResources().getColor(R.color.CCC));
			}
			
			
			row.addView(ExerNr,p1);
			row.addView(CorrectA,p1);
			row.addView(YourA,p1);
			row.setPadding(10, 6, 6, 6);
			answer_layout.addView(row,p2);
			//加分隔线
			TextView line = new TextView(this);
			line.setWidth(LinearLayout.LayoutParams.FILL_PARENT);
			line.setHeight(1);
			line.setBackgroundColor(Color.DKGRAY);
			answer_layout.addView(line);
		}	
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The third argument is the sort order, so the show-answers item (1) comes before the
		// exam-list item (3) and the continue item (4).
		menu.add(Menu.NONE, Menu.FIRST, 3, "返回真题列表").setIcon(R.drawable.to_exam_list);
		menu.add(Menu.NONE, Menu.FIRST + 1, 4, "继续答题") .setIcon(R.drawable.do_fitb);
		menu.add(Menu.NONE, Menu.FIRST + 2, 1, "和题目一起显示单选题的答案").setIcon(R.drawable.exe_n_answer);
		
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result=true;
		switch (item.getItemId()) {
		case Menu.FIRST: {
			// 返回选择考试页面
			Intent intent1 = new Intent(getApplicationContext(),ChooseExam_Act.class);
			startActivity(intent1);
			break;
		}
		case Menu.FIRST + 1: {
			// 继续答题
			Intent intent2 = new Intent();
			intent2.setClass(getApplicationContext(), ShowExam_TabAct.class);
			startActivity(intent2);
			break;
		}
		case Menu.FIRST + 2: {
			// 和题目一起显示单选题的答案
			Bundle b3 = new Bundle();
			b3.putInt("tab", 0);
			Intent intent3 = new Intent();
			intent3.putExtras(b3);
			intent3.setClass(getApplicationContext(), ShowAnswer_TabAct.class);
			startActivity(intent3);
			break;
		}
		default:
			result=false;
		}
		return result;					
	}

	
	// 回到前台时，若没有考试名称则回到选择考试页面
	protected void onResume() {
		super.onResume();
		// This checks the title captured in onCreate without reading it again, and reopens exam
		// selection without finishing this screen.
		if (titleInfo == null) {
			Intent i = new Intent(this, ChooseExam_Act.class);
			startActivity(i);
		}
	}
}
