/*
 * Shows the result tabs under the paper title from ChooseExam_Act.TitleInfo, hiding that header
 * when ChooseMode_Act.hide_titlebar is set. Only one tab is added, the single-choice scores from
 * Show_SC_Result_Act. The starting intent chooses which tab is open through its integer extra
 * "tab".
 */
package mivitra.ncre2.zhenti.VB_2005_2011;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TextView;

public class ShowNote_TabAct extends TabActivity{
	
	
	public static ShowNote_TabAct theInstance;//静态实例
	
	TabHost mTabHost;
	
	public static boolean customTitleSupported = false;
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(getSharedPreferences("Setting_mivitra", MODE_PRIVATE).getInt("theme", R.style.appTheme));
        
        // This must come before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tabs);
        
        //tabsTitle textview内容设置为标题
 		if(ChooseMode_Act.hide_titlebar)
 		{
 			TextView titleBar = (TextView)findViewById(R.id.tabsTitle);
 			titleBar.setVisibility(View.GONE);
 		}else
 		{
 			TextView titleBar = (TextView)findViewById(R.id.tabsTitle);
 	        titleBar.setText(ChooseExam_Act.TitleInfo);
 		}
        
        mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        setupTab(new TextView(this), "单选成绩", new Intent(this, Show_SC_Result_Act.class));
        
        // The starting intent is expected to carry extras. Show_SC_N_Result_Act puts "tab" = 0,
        // which is the only tab here.
        Bundle b = getIntent().getExtras();
        int activeT = b.getInt("tab");
        mTabHost.setCurrentTab(activeT);
        
    }
    
    /**
     * The tag string is both the tab key and its label.
     */
    private void setupTab(final View view, final String tag,final Intent content) {
    	View tabview = createTabView(mTabHost.getContext(), tag);
    	
    	TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tag).setIndicator(tabview).setContent(content);
    	
    	mTabHost.addTab(tabSpec);
    	
    }
    
    

	private static View createTabView(final Context context, final String text) {
		View view = LayoutInflater.from(context).inflate(R.layout.tabs_bg, null);
		TextView tv = (TextView) view.findViewById(R.id.tabsText);

		tv.setText(text);
		return view;
	} 
}
