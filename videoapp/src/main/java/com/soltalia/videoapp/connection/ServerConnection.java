/*
 * Wraps the app's server API: each public method builds a JSON envelope of token, options and
 * data, sends it, or a plain GET, through connection, and hands a non-empty response to a matching
 * ResponseParser method. An empty response, which connection returns on any failure, makes most
 * methods return a fresh default object or an empty list, and makes formAddClient return null.
 * enrollOperation is the only POST that sends an empty token. It stores the token it receives
 * through SharedPreferencesTRT, and the other POST methods read that stored token back, so
 * enrollment has to succeed before they can send one. Every call blocks on network I/O, so callers
 * must run it off Android's main thread.
 */
package com.soltalia.videoapp.connection;

import android.app.Activity;
import android.content.res.Configuration;

import com.soltalia.videoapp.R;
import com.soltalia.videoapp.item.ContestForm;
import com.soltalia.videoapp.item.GameItem;
import com.soltalia.videoapp.item.ListDetailItem;
import com.soltalia.videoapp.item.ListItem;
import com.soltalia.videoapp.item.ListPairItem;
import com.soltalia.videoapp.item.LiveItem;
import com.soltalia.videoapp.item.ProgramDetailItem;
import com.soltalia.videoapp.item.ProgramItem;
import com.soltalia.videoapp.item.VideoItem;
import com.soltalia.videoapp.item.VideoSourceItem;
import com.soltalia.videoapp.parser.ResponseParser;
import com.soltalia.videoapp.utility.SharedPreferencesTRT;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerConnection {

	/**
	 * Used as both the connect and the read timeout, so connecting can take up to ten seconds and
	 * each read can wait up to ten more.
	 */
	private int TIME_OUT = 10*1000; //in milliseconds

	/**
	 * Sends one HTTP request and returns the body as a single string. Every caller here treats the
	 * empty string as failure, whether it came from a non-200 status, an exception or an empty
	 * body.
	 */
	public String connection(String address, JSONObject data, String method){
		String response = "";
		
		try {
			URL address_url = new URL(address);
			HttpURLConnection conn = (HttpURLConnection)address_url.openConnection();

			conn.setReadTimeout(TIME_OUT);
			conn.setConnectTimeout(TIME_OUT);
			conn.setRequestMethod(method);
			conn.setRequestProperty("Content-Type", "application/json");
			conn.setRequestProperty("charset", "utf-8");

			conn.setDoInput(true);
			// Output is enabled only for POST; every GET caller passes null data, so no body is
			// written for them.
			if("POST".equals(method)){
				conn.setDoOutput(true);
			}

			// The body is the JSON text encoded as UTF-8, and the writer is flushed and closed
			// before the response is read, which completes the request body.
			if(data != null){
				OutputStream os = conn.getOutputStream();
				BufferedWriter writer = new BufferedWriter(
						new OutputStreamWriter(os, "UTF-8"));
				writer.write(data.toString());
				writer.flush();
				writer.close();
				os.close();
			}
			
			// Any status other than 200, including other 2xx codes, leaves the response empty.
			int responseCode = conn.getResponseCode();
			if(responseCode == HttpURLConnection.HTTP_OK){
				
				BufferedReader in = new BufferedReader(
						new InputStreamReader(conn.getInputStream()));
				String inputLine;
				
				// readLine strips line breaks, so a multi-line body is joined into one line; JSON
				// still parses, because line breaks there are only whitespace between tokens.
				while ((inputLine = in.readLine()) != null) {
					response += inputLine;
				}
				in.close();
			}
		} catch (Exception e) {
			// Exceptions are only printed. The caller gets an empty string, also when part of
			// the text was read before the failure.
			e.printStackTrace();
			response = "";
		}
		return response;
	}

	/**
	 * Picks credentials by screen size, posts them with an empty token, and stores the returned
	 * token for the later calls. Returns true only when a non-empty token came back.
	 */
	public boolean enrollOperation(String address, Activity activity){
		JSONObject postData = new JSONObject();
		JSONObject data = new JSONObject();
		boolean flag = false;

		try {
			Configuration config = activity.getResources().getConfiguration();
			// Thresholds on smallestScreenWidthDp: anything below 720 uses the phone credentials
			// and 720 or more uses the tablet ones. Example: 411 dp and 700 dp both pick phone,
			// 800 dp picks tablet.
			if (config.smallestScreenWidthDp < 600) {
				data.put("api_id", activity.getResources().getString(R.string.api_id_phone));
				data.put("secret", activity.getResources().getString(R.string.secret_phone));
			} else if (config.smallestScreenWidthDp < 720) {
				data.put("api_id", activity.getResources().getString(R.string.api_id_phone));
				data.put("secret", activity.getResources().getString(R.string.secret_phone));
			} else {
				data.put("api_id", activity.getResources().getString(R.string.api_id_tablet));
				data.put("secret", activity.getResources().getString(R.string.secret_tablet));
			}

			// The token is sent empty because this call is the one that obtains it.
			postData.put("token", "");
			postData.put("options", "");
			postData.put("data", data);
		} catch (JSONException e) {
			// A JSONException is only printed; the request is still sent with whatever keys were
			// put before it.
			e.printStackTrace();
		}

		String response = connection(address, postData, "POST");

		if(!response.equals("")){
			ResponseParser rParser = new ResponseParser();
			String token = rParser.tokenParser(response);
			if(!token.equalsIgnoreCase("")){
				SharedPreferencesTRT.saveToken(activity, token);
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * GET with no body; the response is parsed only when non-empty, so a failure and an empty
	 * catalog both reach the caller as an empty list.
	 */
	public ArrayList<ProgramItem> getProgramList(String address, Activity activity){

		ArrayList<ProgramItem> programList = new ArrayList<ProgramItem>();

		String response = connection(address, null, "GET");

		ResponseParser rParser = new ResponseParser();
		if(!response.equalsIgnoreCase("")){
			programList = rParser.programItemListParser(response, activity);
		}
		return programList;
	}

    public ProgramDetailItem getProgramDetailList(String path, String address, Activity activity){

        // A failed request returns this fresh ProgramDetailItem rather than null.
        ProgramDetailItem programDetailItem = new ProgramDetailItem();

        String response = connection(address, null, "GET");

        ResponseParser rParser = new ResponseParser();
        if(!response.equalsIgnoreCase("")){
            programDetailItem = rParser.programDetailItemListParser(response,activity);
        }
        return programDetailItem;
    }

	/**
	 * Body shape: {token, options: "", data: {mother: {id}}}, with the token read back from
	 * SharedPreferencesTRT.
	 */
	public ArrayList<ListPairItem> getListPairs(String id, String address, Activity activity){

		ArrayList<ListPairItem> listPairs = new ArrayList<ListPairItem>();

		JSONObject postData = new JSONObject();
		JSONObject data = new JSONObject();
		JSONObject searchData = new JSONObject();

		try {
			searchData.put("id", id);
			data.put("mother", searchData);
			postData.put("token", SharedPreferencesTRT.getToken(activity));
			postData.put("options", "");
			postData.put("data", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String response = connection(address, postData, "POST");

		ResponseParser rParser = new ResponseParser();
		if(!response.equalsIgnoreCase("")){
			listPairs = rParser.listPairsParser(response, activity);
		}
		return listPairs;
	}

	/**
	 * Copies every ContestForm field into data.attributes and the form's id into data.id. A failed
	 * request returns null instead of a default object; otherwise the parser's message is
	 * returned.
	 */
	public String formAddClient(ContestForm contestForm, String address, Activity activity){
		JSONObject postData = new JSONObject();
		JSONObject data = new JSONObject();
		JSONObject attributes = new JSONObject();

		try {
			attributes.put("email", contestForm.email);
			attributes.put("phone", contestForm.phone);
			attributes.put("programType", contestForm.programType);
			attributes.put("programId", contestForm.programId);
			attributes.put("sub_type", contestForm.sub_type);
			attributes.put("firstName", contestForm.firstName);
			attributes.put("lastName", contestForm.lastName);
			attributes.put("parentFirstName", contestForm.parentFirstName);
			attributes.put("parentLastName", contestForm.parentLastName);
			attributes.put("day", contestForm.day);
			attributes.put("month", contestForm.month);
			attributes.put("year", contestForm.year);
			attributes.put("countryId", contestForm.countryId);
			attributes.put("cityId", contestForm.cityId);
			attributes.put("boroughId", contestForm.boroughId);
			attributes.put("address", contestForm.address);
			attributes.put("description", contestForm.description);
			attributes.put("what", contestForm.what);
			attributes.put("where", contestForm.where);
			attributes.put("how", contestForm.how);
			attributes.put("why", contestForm.why);
			attributes.put("when", contestForm.when);
			attributes.put("who", contestForm.who);
			data.put("attributes", attributes);
			data.put("id", contestForm.id);
			postData.put("token", SharedPreferencesTRT.getToken(activity));
			postData.put("options", "");
			postData.put("data", data);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		String response = connection(address, postData, "POST");

		ResponseParser rParser = new ResponseParser();
		String message = null;
		if(!response.equalsIgnoreCase("")){
			message = rParser.contestFormParser(response, activity);
		}
		return message;
	}

	/**
	 * Posts the id with all_records set to true; an empty response gives an empty list.
	 */
	public ArrayList<VideoItem> getVideoItemList(String id, String address, Activity activity){

		ArrayList<VideoItem> videoItemList = new ArrayList<VideoItem>();

		JSONObject postData = new JSONObject();
		JSONObject data = new JSONObject();

		try {
			data.put("all_records", true);
			data.put("id", id);
			postData.put("token", SharedPreferencesTRT.getToken(activity));
			postData.put("options", "");
			postData.put("data", data);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		String response = connection(address, postData, "POST");

		ResponseParser rParser = new ResponseParser();
		if(!response.equalsIgnoreCase("")){
			videoItemList = rParser.videoItemListParser(response, activity);
		}
		return videoItemList;
	}

    /**
     * GET variant: only the address is sent, with no token; getVideoSourceItem below posts the id
     * with the token instead.
     */
    public VideoSourceItem newGetVideoSourceItem(String id, String address, Activity activity){

        VideoSourceItem item = new VideoSourceItem();

        String response = connection(address, null, "GET");

        ResponseParser rParser = new ResponseParser();
        if(!response.equalsIgnoreCase("")){
            item = rParser.newVideoSourceItemParser(response, activity);
        }
        return item;
    }

	/**
	 * Posts {token, options: "", data: {id}} and returns a fresh VideoSourceItem when the request
	 * fails.
	 */
	public VideoSourceItem getVideoSourceItem(String id, String address, Activity activity){

		VideoSourceItem item = new VideoSourceItem();

		JSONObject postData = new JSONObject();
		JSONObject data = new JSONObject();

		try {
			data.put("id", id);
			postData.put("token", SharedPreferencesTRT.getToken(activity));
			postData.put("options", "");
			postData.put("data", data);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		String response = connection(address, postData, "POST");

		ResponseParser rParser = new ResponseParser();
		if(!response.equalsIgnoreCase("")){
			item = rParser.videoSourceItemParser(response, activity);
		}
		return item;
	}

    /**
     * Same all_records envelope as getVideoItemList, but without an id.
     */
    public ArrayList<ListItem> getListingList(String address, Activity activity){

        ArrayList<ListItem> listingList = new ArrayList<ListItem>();

        JSONObject postData = new JSONObject();
        JSONObject data = new JSONObject();

        try {
            data.put("all_records", true);
            postData.put("token", SharedPreferencesTRT.getToken(activity));
            postData.put("options", "");
            postData.put("data", data);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String response = connection(address, postData, "POST");

        ResponseParser rParser = new ResponseParser();
        if(!response.equalsIgnoreCase("")){
            listingList = rParser.listingItemListParser(response, activity);
        }
        return listingList;
    }

    public ListDetailItem getListDetailList(String id, String address, Activity activity){

        ListDetailItem listDetailItem = new ListDetailItem();

        // GET with no body; a failed request leaves the fresh ListDetailItem in place.
        String response = connection(address, null, "GET");
        ResponseParser rParser = new ResponseParser();
        if(!response.equalsIgnoreCase("")){
            listDetailItem = rParser.listDetailItemListParser(response, activity);
        }
        return listDetailItem;
    }

	/**
	 * Same envelope as getListingList, parsed by gameItemListParser instead; an empty list is
	 * returned on failure.
	 */
	public ArrayList<GameItem> getGameList(String address, Activity activity){

		ArrayList<GameItem> gameList = new ArrayList<GameItem>();

		JSONObject postData = new JSONObject();
		JSONObject data = new JSONObject();

		try {
			data.put("all_records", true);
			postData.put("token", SharedPreferencesTRT.getToken(activity));
			postData.put("options", "");
			postData.put("data", data);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		String response = connection(address, postData, "POST");

		ResponseParser rParser = new ResponseParser();
		if(!response.equalsIgnoreCase("")){
			gameList = rParser.gameItemListParser(response, activity);
		}
		return gameList;
	}

	/**
	 * Only token and options are posted, with no data key; a failed request returns a fresh
	 * LiveItem.
	 */
	public LiveItem getLiveURL(String address, Activity activity){

		LiveItem liveItem = new LiveItem();

		JSONObject postData = new JSONObject();

		try {
			postData.put("token", SharedPreferencesTRT.getToken(activity));
			postData.put("options", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String response = connection(address, postData, "POST");

		ResponseParser rParser = new ResponseParser();
		if(!response.equalsIgnoreCase("")){
			liveItem = rParser.liveItemParser(response, activity);
		}
		return liveItem;
	}

	/**
	 * Only the address is sent, with no body or token; the parser's result is a list of plain
	 * Objects, empty when the request fails.
	 */
	public ArrayList<Object> getSearchList(String query, String address, Activity activity){
		ArrayList<Object> itemList = new ArrayList<Object>();

		String response = connection(address, null, "GET");

		ResponseParser rParser = new ResponseParser();
		if(!response.equalsIgnoreCase("")){
			itemList = rParser.searchItemListParser(response, activity);
		}
		return itemList;
	}
}
