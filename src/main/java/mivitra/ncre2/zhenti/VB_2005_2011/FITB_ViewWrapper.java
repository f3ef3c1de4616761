/*
 * Caches views from a fill-in-the-blank item layout. Each getter looks up its view under base by
 * ID on its first call, then returns the stored reference, so later calls skip findViewById. If a
 * lookup finds nothing, the field stays null and the next call searches again.
 */
package mivitra.ncre2.zhenti.VB_2005_2011;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class FITB_ViewWrapper {
	ImageView iv;
	TextView ti;
	TextView fitbText = null;
	Button show_answer = null;
	Button save_answer = null;
	View base;
	
	 /**
	  * base must be the inflated view that holds these IDs, since every lookup searches only
	  * beneath it.
	  */
	 FITB_ViewWrapper(View base) {
		 this.base = base;
	}
		
	public ImageView getImageView() { 
		    if (iv == null) { 
		        iv = (ImageView)base.findViewById(R.id.IV_FITB);   
		    }
		    return (iv); 
	}
	
	public Button getShowAnswer_Button() { 
		    if (show_answer == null) { 
		    	show_answer = (Button)base.findViewById(R.id.B_exercise_for_training_fitb);   
		    }
		    return (show_answer); 
	}
	
	public TextView getFITBTi() { 
		    if (ti == null) { 
		        ti = (TextView)base.findViewById(R.id.TV_fitb_ti);   
		    }
		    return (ti); 
	}
	
	public TextView getFitbText() { 
		    if (fitbText == null) { 
		        fitbText = (TextView)base.findViewById(R.id.TV_exerciseText_fitb);   
		    }
		    return (fitbText); 
	}
}
