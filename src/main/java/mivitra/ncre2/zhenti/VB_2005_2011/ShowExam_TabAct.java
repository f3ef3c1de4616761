/*
 * Hosts the answering screen as two tabs, added in a fixed order: single-choice questions from
 * Show_SC_Act first, then fill-in-the-blank. The blank tab runs the exam page when
 * ChooseMode_Act.modeInfo is "Exam" and the training list otherwise. The header shows
 * ChooseExam_Act.TitleInfo, or is hidden when ChooseMode_Act.hide_titlebar is set.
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

public class ShowExam_TabAct extends TabActivity{
	
	TabHost mTabHost;
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(getSharedPreferences("Setting_mivitra", MODE_PRIVATE).getInt("theme", R.style.appTheme));
        // Android requires requestWindowFeature to run before setContentView and throws otherwise.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tabs);
        
        //tabsTitle textview内容设置为考试真题名称（标题）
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
        setupTab(new TextView(this), "单选题", new Intent(this, Show_SC_Act.class));
        // The match ignores case, so "exam" also selects the exam page.
        if(ChooseMode_Act.modeInfo.equalsIgnoreCase("Exam"))
        {
        	setupTab(new TextView(this), "填空题", new Intent(this, ShowExam_FITB_Act.class));
        }else{
        	setupTab(new TextView(this), "填空题", new Intent(this, ShowTraining_FITB_Act.class));
        }
        
        
        
    }
    
    /**
     * The tag also serves as the visible label, and tabs take indexes in call order, so the
     * single-choice tab is index 0.
     */
    private void setupTab(final View view, final String tag,final Intent content) {
    	View tabview = createTabView(mTabHost.getContext(), tag);
    	
    	TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tag).setIndicator(tabview).setContent(content);
    	
    	mTabHost.addTab(tabSpec);
    	
    }
    
    

	private static View createTabView(final Context context, final String text) {
		// The view is inflated with no parent, and the TabHost attaches it as the tab indicator.
		View view = LayoutInflater.from(context).inflate(R.layout.tabs_bg, null);
		TextView tv = (TextView) view.findViewById(R.id.tabsText);

		tv.setText(text);
		return view;
	} 
}
