/*
 * Parses the server's category list reply into two parallel lists, where index i of the id list
 * and of the name list describe the same category, and takes retCode from the same object. Only
 * FromJSON does work, and the getters hand out the very lists it fills.
 */
package com.taldalio.wwpserver;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of GetListOfCategories: the categories to pick from, each with its id and name, read from
 * {"GetListOfCategories":{"retCode":n,"list":[{"CategoryId":1,"CategoryName":"..."},...]}}.
 */
public class CategoryList extends ServerObject
{
    private int retCode;
    private List<Integer> categoryIdList = new ArrayList<Integer>();
    private List<String> categoryNameList = new ArrayList<String>();

    public int getRetCode()
    {
        return retCode;
    }

    public List<Integer> getCategoryIdList()
    {
        return categoryIdList;
    }

    public List<String> getCategoryNameList()
    {
        return categoryNameList;
    }

    @Override
    public String ToJSON()
    {
        return "";
    }

    @Override
    public void FromJSON(String strJSON)
    {
        // Both lists are emptied first, so reading a second reply replaces the categories rather
        // than appending to them.
        categoryIdList.clear();
        categoryNameList.clear();
        try
        {
            JSONObject categories = new JSONObject(strJSON).getJSONObject("GetListOfCategories");
            retCode = categories.getInt("retCode");
            JSONArray list = categories.getJSONArray("list");
            for (int i = 0; i < list.length(); i++)
            {
                JSONObject category = list.getJSONObject(i);
                categoryIdList.add(category.getInt("CategoryId"));
                categoryNameList.add(category.getString("CategoryName"));
            }
        } catch (JSONException e)
        {
            // A JSONException is logged, not rethrown: the lists keep whatever entries were added
            // before it, and retCode keeps its earlier value if the failure came before it was
            // read.
            Log.d("CategoryList", String.valueOf(e));
        }
    }
}
