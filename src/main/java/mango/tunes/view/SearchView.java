/*
 * A frame layout that holds the owning SearchActivity's list view. On request it focuses one item
 * of the activity's search navigation, chosen by a stored index. The context must be a
 * SearchActivity, because initViews casts it and adds its m_listView as the child.
 */
package mango.tunes.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import mango.tunes.R;
import mango.tunes.activities.SearchActivity;
import mango.tunes.view.navigation.INavigationSearchItem;
import mango.tunes.view.navigation.SearchNavigation;

public class SearchView extends FrameLayout
{
    private INavigationSearchItem currentItem;

    private int defaultView;
    private Activity activity;
    private SearchActivity searchActivity;
    public static final int DEFAULT_VIEW = 0;

	public void SetViews(int defaultView) {
		this.defaultView = defaultView;	
	}

    public INavigationSearchItem GetCurrentItem(){
    	return currentItem;
    }
    
    public void SetCurrentItem(INavigationSearchItem currentItem){
    	this.currentItem = currentItem;
    }
    
    public SearchView(Context context)
    {	
        // With a null attribute set the delegated constructor skips initViews, so this is the only
        // call.
        this(context, null);
        initViews(context);
    }

    public SearchView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);

        String namespace = "http://schemas.android.com/apk/res/" + context.getPackageName();
        searchActivity = (SearchActivity)activity;
        
        if (attributeSet != null)
        {
            // The index comes from the DefaultView attribute in the app's own namespace, or -1
            // when the attribute is absent; SetViews can replace it later.
            defaultView = attributeSet.getAttributeIntValue(namespace, "DefaultView", -1);       
            initViews(context);
        }
    }

    private void initViews(Context context){
    	activity = (Activity) context;
    	searchActivity = (SearchActivity)activity;
    	addView(searchActivity.m_listView);	
    }
    
    public void LoadDefaultView()
    {
    	// defaultView is used directly as an index into the navigation items, so it must be in
    	// range when this runs.
    	INavigationSearchItem item = ((SearchNavigation) searchActivity.findViewById(R.id.SearchNavigationLayout)).GetItems().get(defaultView);
    	if (item != null)
    	{
    		item.SetFocus();
    	}
    }

    
    
}
