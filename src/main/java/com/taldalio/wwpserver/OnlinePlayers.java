/*
 * Parses an "OnlineUsers" reply. FromJSON first stores retCode, then reads Id, NickName, Status
 * and OnlineStatus for each element of "list". Each element's values are appended to four parallel
 * lists, where the same index means the same player. A new OnlinePlayers built from the name and
 * the two statuses is also added to the static FriendsOnline.playersList. After the loop, the
 * single-value fields hold the last element's values. The instance's own OnlinePlayersList is
 * filled only through setOnlinePlayersList.
 */
package com.taldalio.wwpserver;

import android.util.Log;

import com.google.gson.Gson;
import com.taldalio.PHONEyWords.FriendsOnline;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlinePlayers extends ServerObject
{
    private String onlineUserName;
    private int Status, onlineStatus;
    private int onlineUserId, retCode;
    /**
     * FromJSON never adds to this list; it adds its per-player objects to
     * FriendsOnline.playersList instead.
     */
    public ArrayList<OnlinePlayers> OnlinePlayersList = new ArrayList<OnlinePlayers>();
    /**
     * These four lists are parallel: each parse appends to all of them together, so index i in
     * each refers to the same list element.
     */
    private ArrayList<String> friendNamesList = new ArrayList<String>();
    private ArrayList<Integer> idList = new ArrayList<Integer>();
    private ArrayList<Integer> statusList = new ArrayList<Integer>();
    private ArrayList<Integer> onlineStatusList = new ArrayList<Integer>();

    public OnlinePlayers()
    {
    }

    /**
     * Leaves onlineUserId at 0; FromJSON keeps each player's Id only in idList.
     */
    public OnlinePlayers(String onlineUserName, int status, int onlineStatus)
    {
        this.onlineUserName = onlineUserName;
        Status = status;
        this.onlineStatus = onlineStatus;
    }

    @Override
    public String ToJSON()
    {
        // Gson writes every instance field, including the four lists and OnlinePlayersList with
        // its nested objects.
        Gson gson = new Gson();
        String json = "" + gson.toJson(this);
        return json;
    }

    public int getRetCode()
    {
        return retCode;
    }

    public void setRetCode(int retCode)
    {
        this.retCode = retCode;
    }

    public int getOnlineUserId()
    {
        Log.i("id of user", String.valueOf(onlineUserId));
        return onlineUserId;
    }

    public void setOnlineUserId(int onlineUserId)
    {
        this.onlineUserId = onlineUserId;
    }

    public String getOnlineUserName()
    {
        return onlineUserName;
    }

    public void setOnlineUserName(String onlineUserName)
    {
        this.onlineUserName = onlineUserName;
    }

    public int getStatus()
    {
        return Status;
    }

    public void setStatus(int status)
    {
        Status = status;
    }

    public int getOnlineStatus()
    {
        return onlineStatus;
    }

    public ArrayList<String> getFriendNamesList()
    {
        return friendNamesList;
    }

    /**
     * Appends one name instead of replacing the list; the list is emptied only at the start of
     * FromJSON. setIdList, setStatusList and setOnlineStatusList follow the same pattern.
     */
    public void setFriendNamesList(String name)
    {
        this.friendNamesList.add(name);
    }

    public ArrayList<Integer> getIdList()
    {
        return idList;
    }

    public void setIdList(Integer id)
    {
        this.idList.add(id);
    }

    public void setOnlineStatus(int onlineStatus)
    {
        this.onlineStatus = onlineStatus;
    }

    public ArrayList<Integer> getStatusList()
    {
        return statusList;
    }

    public void setStatusList(Integer status)
    {
        this.statusList.add(status);
    }

    public ArrayList<Integer> getOnlineStatusList()
    {
        return onlineStatusList;
    }

    public void setOnlineStatusList(Integer onlineStatus)
    {
        this.onlineStatusList.add(onlineStatus);
    }

    void setOnlinePlayersList(OnlinePlayers onlinePlayersObj)
    {
        this.OnlinePlayersList.add(onlinePlayersObj);
    }

    List<OnlinePlayers> getOnlinePlayers()
    {
        return this.OnlinePlayersList;
    }

    @Override
    public void FromJSON(String strJSON)
    {
        // These defaults remain if "list" is empty, leaving the fields afterwards at id 0, name
        // null and both statuses 0.
        Integer Id = 0;
        String NickName = null;
        Integer Status = 0, OnlineStatus = 0;

        // Clearing the lists first makes each parse replace the earlier results, including in the
        // shared FriendsOnline list. If an exception happens midway, the entries read so far stay
        // in the lists.
        friendNamesList.clear();
        statusList.clear();
        onlineStatusList.clear();
        idList.clear();
        FriendsOnline.playersList.clear();

        try
        {
            JSONObject jsonObject = new JSONObject(strJSON);
            JSONObject OnlineUsers = jsonObject.getJSONObject("OnlineUsers");

            // retCode is stored before "list" is read, so a reply without "list" still updates
            // retCode before the JSONException is caught.
            Integer retCode = OnlineUsers.getInt("retCode");
            setRetCode(retCode);

            JSONArray list = OnlineUsers.getJSONArray("list");
            for (int i = 0; i < list.length(); i++)
            {
                JSONObject playerObject = list.getJSONObject(i);
                Id = playerObject.getInt("Id");
                NickName = playerObject.getString("NickName");
                Status = playerObject.getInt("Status");
                OnlineStatus = playerObject.getInt("OnlineStatus");
                // For example, elements {Id 7, "a", 1, 0} and {Id 9, "b", 0, 1} give idList [7, 9]
                // and friendNamesList ["a", "b"], and the single fields end as 9, "b", 0 and 1.
                OnlinePlayers onlinePlayers = new OnlinePlayers(NickName, Status, OnlineStatus);
                FriendsOnline.playersList.add(onlinePlayers);
                Log.d("online players",
                        Id + "-->" + NickName + "-->" + Status + "-->" + OnlineStatus);

                setFriendNamesList(NickName);
                setIdList(Id);
                setStatusList(Status);
                setOnlineStatusList(OnlineStatus);
            }

            // These setters run only after the whole loop completes, so they take the values of
            // the last element.
            setOnlineUserId(Id);
            setOnlineUserName(NickName);
            setStatus(Status);
            setOnlineStatus(OnlineStatus);

        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
