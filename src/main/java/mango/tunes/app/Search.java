/*
 * Holds the settings of one search as plain fields behind setter and getter pairs: the query text,
 * a domain string, a SearchActivity, a DownloadApi, the list of IMusicProvider objects and a
 * navigation item. Nothing is checked, and each field stays null until its setter runs.
 */
package mango.tunes.app;

import java.util.List;

import mango.tunes.activities.SearchActivity;
import mango.tunes.download.DownloadApi;
import mango.tunes.view.navigation.INavigationSearchItem;
import mango.tunes.web.IMusicProvider;

public class Search {

	private SearchActivity m_Activity;
	
	private String m_SearchQuery;
	private String m_Domain;
	
	private DownloadApi m_api;
	
	private List<IMusicProvider> m_musicProviders;
	
	private INavigationSearchItem m_searchNavigationItem; 
	
	public void SetQuery(String query){
		m_SearchQuery = query;
	}
	
	public String GetQuery(){
		return m_SearchQuery;
	}
	
	public void SetDomain(String domain){
		m_Domain = domain;
	}
	
	public String GetDomain(){
		return m_Domain;
	}
	
	public void SetActivity(SearchActivity activity){
		m_Activity = activity;
	}
	
	public SearchActivity GetActivity(){
		return m_Activity;
	}
	
	public void SetDownloadAPI(DownloadApi api){
		m_api = api;
	}
	
	public DownloadApi GetDownloadAPI(){
		return m_api;
	}
	
	public List<IMusicProvider> GetProviders(){
		return m_musicProviders;
	}
	
	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to that list show
	 * through GetProviders.
	 */
	public void SetProviders(List<IMusicProvider> providers){
		m_musicProviders = providers;
	}
	
	public void SetNavigationItem(INavigationSearchItem nav){
		m_searchNavigationItem = nav;
	}
	
	public INavigationSearchItem GetNavigationItem(){
		return m_searchNavigationItem;
	}
}
