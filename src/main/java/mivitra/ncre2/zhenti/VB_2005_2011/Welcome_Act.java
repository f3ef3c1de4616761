/*
 * Shows the welcome screen with a start button that opens exam selection and a spinner for
 * choosing a colour theme. A choice stores its style id under "theme" in the Setting_mivitra
 * preferences, the value onCreate applies before inflating the layout, and then restarts this
 * screen so the new theme is used.
 */
package mivitra.ncre2.zhenti.VB_2005_2011;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

public class  Welcome_Act extends Activity{


    Button begin=null;
    Spinner spinner;
    SharedPreferences preferences=null;//存放共享变量，用于保存颜色主题。
    /**
     * Style resource id picked by the spinner, saved to preferences after every selection.
     */
    private int selectcolor;
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // Removing the title bar has to happen before setContentView.
	        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
	        preferences=getSharedPreferences("Setting_mivitra", MODE_PRIVATE);
	        setTheme(preferences.getInt("theme", R.style.appTheme));//获取主题颜色存储值，并设置主题颜色
	        setContentView(R.layout.welcome_act);
	        begin=(Button)findViewById(R.id.B_begin); //获取按钮的对象引用
	       
	        
	        begin.setOnClickListener(new Button.OnClickListener() {   //对按钮添加事件监听器
	        	
	        
				public void onClick(View v) {
					Intent i = new Intent(Welcome_Act.this, ChooseExam_Act.class);
					startActivity(i);
				}
	        	
	        });
	        spinner = (Spinner) findViewById(R.id.spinner_back);
		       ArrayAdapter<?> adapter = ArrayAdapter.createFromResource( this, R.array.Background,
		               android.R.layout.simple_spinner_item);
		       adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		       spinner.setAdapter(adapter);//给spinner添加适配器
		       spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
		           public void onItemSelected(
		               AdapterView<?> arg0, View arg1, int position, long id) {

		               // Position 0 is the spinner's starting item, so it only re-saves the stored
		               // theme without restarting; a restarted screen starts at 0 again, so
		               // restarting there would repeat endlessly. Positions 1 to 5 map to fixed
		               // styles and restart the screen.
		               int index=spinner.getSelectedItemPosition();//取得Item的索引值
		               switch(index){
		                   case 0:
			            	   selectcolor=preferences.getInt("theme", R.style.appTheme);
			            	   break;
		                   case 1:
		                	   selectcolor=R.style.appPurple;	
		                	   refresh();
		                	   break;
		                   case 2:
		                	   selectcolor=R.style.appBlack;
		                	   refresh();
		                	   break;
		                   case 3:
		                	   selectcolor=R.style.appTheme;
		                	   refresh();
		                	   break;
		                   case 4:
		                	   selectcolor=R.style.appGray;
		                	   refresh();
		                	   break;
		                   case 5:
		                	   selectcolor=R.style.appPink;
		                	   refresh();
		                	   break;	
		                default:
		                   break;
		               }//end switch
		           // commit writes synchronously, so the chosen style is stored before this
		           // callback returns, even on the cases that already called refresh().
		           SharedPreferences.Editor editor=preferences.edit();
		           editor.putInt("theme", selectcolor);
		           editor.commit();    //最后要提交编辑内容
		           }

		           public void onNothingSelected(AdapterView<?> arg0) {
		           } 	      	
		       });           //spinner的设置结束


	 }
	 /**
	  * Restarts the screen by finishing this instance and starting a new one, since setTheme only
	  * takes effect when an activity is created.
	  */
	 private void refresh(){
	        Intent intent=new Intent(this, Welcome_Act.class);
	        finish();
		    startActivity(intent);
	}
	 protected void onResume(){
		 super.onResume();
	 }
}
