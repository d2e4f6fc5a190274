/*
 * Turns JSON response bodies into the app's item objects, with one public method per response
 * shape. Each call builds a fresh result from the response string and keeps no state between
 * calls. Most methods first check a boolean "success" flag and then read "data"; the others read
 * top-level keys such as "list", "videos", "clipUps", "otherVideos" or "episodes" directly. Most
 * string fields whose text equals "null" in any letter case become empty strings. A JSONException
 * is printed and swallowed, so callers get whatever was built before the failing key: an empty or
 * partial list, a partly filled item, or a default value.
 */
package com.soltalia.videoapp.parser;

import android.app.Activity;

import com.soltalia.videoapp.R;
import com.soltalia.videoapp.item.GameItem;
import com.soltalia.videoapp.item.ListDetailItem;
import com.soltalia.videoapp.item.ListItem;
import com.soltalia.videoapp.item.ListPairItem;
import com.soltalia.videoapp.item.LiveItem;
import com.soltalia.videoapp.item.ProgramDetailItem;
import com.soltalia.videoapp.item.ProgramItem;
import com.soltalia.videoapp.item.RelatedVideoItem;
import com.soltalia.videoapp.item.VideoItem;
import com.soltalia.videoapp.item.VideoSourceItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields, so one instance can serve any number of responses; every method works only on
 * its arguments and local variables.
 */
public class ResponseParser
{
    public ResponseParser( )
    {

    }

    /**
     * Returns data.token only when success is true. It returns an empty string when success is
     * false, when the body is not JSON, or when any key is missing or has the wrong type, so
     * callers cannot tell those cases apart from the result alone.
     */
    public String tokenParser( String response )
    {
        String result = "";

        JSONObject object;

        try
        {
            // A body that is not a JSON object makes the constructor throw, so control jumps to
            // the catch and the empty result is returned.
            object = new JSONObject( response );

            // getBoolean throws when "success" is absent or cannot be read as a boolean, which
            // also leaves the empty result.
            boolean successState = object.getBoolean( "success" );

            if( successState == true )
            {
                result = object.getJSONObject( "data" ).getString( "token" );
            }
        }
        catch( JSONException e )
        {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Builds one ProgramItem per element of the top-level "list" array, keeping array order. A
     * missing field ends parsing at that element, and the items added so far are returned. For
     * example, if the fourth of five elements lacks "logo", the caller receives the first three
     * items rather than null.
     */
    public ArrayList< ProgramItem > programItemListParser( String response , Activity activity )
    {
        ArrayList< ProgramItem > list = new ArrayList<>( );

        JSONArray mainArray;
        JSONObject mainObject;

        try
        {
            mainObject = new JSONObject( response );

            mainArray =  mainObject.getJSONArray( "list" );

            if( mainArray != null )
            {
                for( int i = 0; i < mainArray.length( ) ; i++ )
                {
                    ProgramItem item = new ProgramItem( );

                    // getString renders a JSON null as the text "null", and this check turns that
                    // text, in any letter case, into an empty string. The same pattern repeats for
                    // most string fields in this class.
                    String id = mainArray.getJSONObject( i ).getString( "id" );

                    if( id == null || id.equalsIgnoreCase( "null" ) )
                    {
                        id = "";
                    }

                    item.setId( id );

                    String caption =  mainArray.getJSONObject( i ).getString( "title" );

                    if( caption == null || caption.equalsIgnoreCase( "null" ) )
                    {
                        caption = "";
                    }

                    item.setCaption( caption );

                    String cover = mainArray.getJSONObject( i ).getString( "mobileCover" );

                    if( cover == null || cover.equalsIgnoreCase( "null" ) )
                    {
                        cover = "";
                    }

                    item.setCover( cover );

                    String head = mainArray.getJSONObject( i ).getString( "logo" );

                    if( head == null || head.equalsIgnoreCase( "null" ) )
                    {
                        head = "";
                    }

                    item.setHead( head );

                    // "path" skips the "null" mapping, so a JSON null path is stored as the
                    // four-letter text rather than an empty string.
                    String path = mainArray.getJSONObject( i ).getString( "path" );

                    item.setPath( path );

                    list.add( item );
                }
            }
            else
            {
                list = null;
            }
        }
        catch( JSONException e )
        {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Reads a single program object, so the body is expected to be the program itself with no
     * "success" check. The title and logo fill caption and cover, and each entry of "videos"
     * becomes a VideoItem.
     */
    public ProgramDetailItem programDetailItemListParser( String response , Activity activity )
    {
        ProgramDetailItem item = new ProgramDetailItem( );

        JSONObject mainObject;

        try
        {
            mainObject = new JSONObject( response );

            String caption = mainObject.getString( "title" );

            if( caption == null || caption.equalsIgnoreCase( "null" ) )
            {
                caption = "";
            }

            item.setCaption( caption );

            // Here "logo" feeds the cover, whereas programItemListParser takes the cover from
            // "mobileCover" and stores "logo" as the head.
            String cover = mainObject.getString( "logo" );

            if( cover == null || cover.equalsIgnoreCase( "null" ) )
            {
                cover = "";
            }

            item.setCover( cover );

            JSONArray videosArray = mainObject.getJSONArray( "videos" );

            ArrayList< VideoItem > videoList = new ArrayList<>( );

            // Videos collect in a local list that is attached only after the loop finishes. A
            // failure in any entry therefore discards every video parsed so far, while caption and
            // cover keep what was already read.
            for( int i = 0; i < videosArray.length( ); i++ )
            {
                VideoItem videoItem = new VideoItem( );

                String id = videosArray.getJSONObject( i ).getString( "id" );

                if( id == null || id.equalsIgnoreCase( "null" ) )
                {
                    id = "";
                }

                videoItem.setId( id );

                String videoCaption = videosArray.getJSONObject( i ).getString( "title" );

                if( videoCaption == null || videoCaption.equalsIgnoreCase( "null" ) )
                {
                    videoCaption = "";
                }

                videoItem.setCaption( videoCaption );

                String videoUrl = videosArray.getJSONObject( i ).getString( "video" );

                if( videoUrl == null || videoUrl.equalsIgnoreCase( "null" ) )
                {
                    videoUrl = "";
                }

                videoItem.setUrl( videoUrl );

                // As in the program list, "path" is stored without the "null" mapping.
                String videoPath = videosArray.getJSONObject( i ).getString( "path" );

                videoItem.setPath( videoPath );

                String videoCover = videosArray.getJSONObject( i ).getString( "mainImageUrl" );

                if( videoCover == null || videoCover.equalsIgnoreCase( "null" ) )
                {
                    videoCover = "";
                }

                videoItem.setCover( videoCover );

                videoList.add( videoItem );
            }

            item.setVideos( videoList );
        }
        catch( JSONException e )
        {
            e.printStackTrace();

            // When the failure struck before setVideos ran, an empty list is attached. Callers can
            // then iterate the videos of the returned item without first checking for null.
            if( item.getVideos( ) == null )
            {
                item.setVideos( new ArrayList<>( ) );
            }
        }

        return item;
    }

    /**
     * Parses data.items into VideoItems and has three outcomes. Success gives a filled list. The
     * error code equal to the url_enroll_problem_code string resource gives null. Any other error
     * code or malformed JSON gives an empty list. Items added before a mid-loop failure are kept,
     * so a partial list is also possible.
     */
    public ArrayList< VideoItem > videoItemListParser( String response , Activity activity )
    {
        ArrayList< VideoItem > list = new ArrayList<>( );

        JSONArray mainArray;
        JSONObject mainObject;
        JSONObject errorObject;

        try
        {
            mainObject = new JSONObject( response );

            // A missing or non-boolean success flag throws, which yields the empty list, not null,
            // so null signals only the specific error code.
            boolean successState = mainObject.getBoolean( "success" );

            if( successState == true )
            {
               mainArray =  mainObject.getJSONObject( "data" ).getJSONArray( "items" );

               for( int i = 0; i < mainArray.length( ) ; i++ )
               {
                   VideoItem item = new VideoItem( );

                   String id =  mainArray.getJSONObject( i ).getString( "id" );

                   if( id == null || id.equalsIgnoreCase( "null" ) )
                   {
                       id = "";
                   }

                   item.setId( id );

                   String caption =  mainArray.getJSONObject( i ).getString( "caption" );

                   if( caption == null || caption.equalsIgnoreCase( "null" ) )
                   {
                       caption = "";
                   }

                   item.setCaption( caption );

                   String package_name =  mainArray.getJSONObject( i ).getString( "package_name" );

                   if( package_name == null || package_name.equalsIgnoreCase( "null" ) )
                   {
                       package_name = "";
                   }

                   item.setPackage_name( package_name );

                   String cover = mainArray.getJSONObject( i ).getString( "cover" );

                   if( cover == null || cover.equalsIgnoreCase( "null" ) )
                   {
                       cover = "";
                   }

                   item.setCover( cover );

                   list.add( item );
               }
            }
            else
            {
                // getJSONObject throws when "error" is missing, so a failure response without that
                // object reaches the catch and returns the empty list. The activity is used only
                // to load the code resource.
                errorObject = mainObject.getJSONObject( "error" );

                if( errorObject != null )
                {
                    String code = errorObject.getString( "code" );

                    // The comparison ignores letter case, so a code that differs from the resource
                    // text only in case still produces null.
                    if( code.equalsIgnoreCase( activity.getString( R.string.url_enroll_problem_code ) ) )
                    {
                        list = null;
                    }
                }
            }
        }
        catch( JSONException e )
        {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Reads a video object with no "success" envelope. The id, title, video and path fill the
     * item, the first element of "show" supplies the cover, and each "otherVideos" entry becomes a
     * RelatedVideoItem. Fields set before a JSONException stay set, later ones keep the values a
     * new VideoSourceItem starts with, and relateds are attached only after every entry parses.
     */
    public VideoSourceItem newVideoSourceItemParser( String response , Activity activity )
    {
        VideoSourceItem item = new VideoSourceItem( );

        JSONObject mainObject;

        try
        {
            mainObject = new JSONObject( response );

            // getInt also accepts a numeric string, so both 42 and "42" become the text "42". A
            // non-numeric or missing id throws before any field is set.
            int id = mainObject.getInt( "id" );

            String idStr = String.valueOf( id );

            if( idStr == null || idStr.equalsIgnoreCase( "null" ) )
            {
                idStr = "";
            }

            item.setId( idStr );

            String caption =  mainObject.getString( "title" );

            if( caption == null || caption.equalsIgnoreCase( "null" ) )
            {
                caption = "";
            }

            item.setCaption( caption );

            String source =  mainObject.getString( "video" );

            if( source == null || source.equalsIgnoreCase( "null" ) )
            {
                source = "";
            }

            item.setSource( source );

            JSONArray showArray = mainObject.getJSONArray( "show" );

            // Only element 0 of "show" is consulted, and an empty array leaves the cover
            // untouched. A missing "show" key throws, which abandons the path and the related
            // videos.
            if( showArray != null && showArray.length( ) > 0 )
            {
                String cover =  showArray.getJSONObject( 0 ).getString( "mobileCover" );

                if( cover == null || cover.equalsIgnoreCase( "null" ) )
                {
                    cover = "";
                }

                item.setCover( cover );
            }

            String path =  mainObject.getString( "path" );

            if( path == null || path.equalsIgnoreCase( "null" ) )
            {
                path = "";
            }

            item.setPath( path );

            // Related entries here take their caption from "title" and their cover from
            // "mainImageUrl", and carry a path. They have no head or diff, unlike those built by
            // videoSourceItemParser.
            JSONArray relateds = mainObject.getJSONArray( "otherVideos" );

            ArrayList< RelatedVideoItem > relatedList = new ArrayList<>( );

            for( int j = 0; j < relateds.length( ) ; j++ )
            {
                RelatedVideoItem relatedItem = new RelatedVideoItem( );

                String relatedId = relateds.getJSONObject( j ).getString( "id" );

                if( relatedId == null || relatedId.equalsIgnoreCase( "null" ) )
                {
                    relatedId = "";
                }

                relatedItem.setId( relatedId );

                String relatedCaption = relateds.getJSONObject( j ).getString( "title" );

                if( relatedCaption == null || relatedCaption.equalsIgnoreCase( "null" ) )
                {
                    relatedCaption = "";
                }

                relatedItem.setCaption( relatedCaption );

                String relatedCover = relateds.getJSONObject( j ).getString( "mainImageUrl" );

                if( relatedCover == null || relatedCover.equalsIgnoreCase( "null" ) )
                {
                    relatedCover = "";
                }

                relatedItem.setCover( relatedCover );

                String relatedPath = relateds.getJSONObject( j ).getString( "path" );

                if( relatedPath == null || relatedPath.equalsIgnoreCase( "null" ) )
                {
                    relatedPath = "";
                }

                relatedItem.setPath( relatedPath );

                relatedList.add( relatedItem );
            }

            item.setRelateds( relatedList );
        }
        catch( JSONException e )
        {
            e.printStackTrace();
        }

        return item;
    }

    /**
     * Parses the envelope format: success must be true and everything is read from "data". Related
     * entries under "relateds" carry caption, cover, head and an integer diff. Returns null only
     * for the enroll-problem error code. Other failures return a non-null item, with an empty
     * related list substituted when parsing broke before the list was set.
     */
    public VideoSourceItem videoSourceItemParser( String response , Activity activity )
    {
        VideoSourceItem item = new VideoSourceItem( );

        JSONObject mainObject;
        JSONObject dataObject;

        try
        {
            mainObject = new JSONObject( response );

            boolean successState = mainObject.getBoolean( "success" );

            if( successState == true )
            {
               dataObject = mainObject.getJSONObject( "data" );

               String id =  dataObject.getString( "id" );

                if( id == null || id.equalsIgnoreCase( "null" ) )
                {
                    id = "";
                }

               item.setId( id );

               String caption =  dataObject.getString( "caption" );

               if( caption == null || caption.equalsIgnoreCase( "null" ) )
               {
                   caption = "";
               }

               item.setCaption( caption );

               String source =  dataObject.getString( "source" );

               if( source == null || source.equalsIgnoreCase( "null" ) )
               {
                   source = "";
               }

               item.setSource( source );

               String cover =  dataObject.getString( "cover" );

               if( cover == null || cover.equalsIgnoreCase( "null" ) )
               {
                   cover = "";
               }

               item.setCover( cover );

               // Value is unused, but a missing "next_id" still aborts parsing
               dataObject.getString( "next_id" );

               // A missing "relateds" key throws after id, caption, source and cover are already
               // set. The catch then supplies an empty related list.
               JSONArray relateds = dataObject.getJSONArray( "relateds" );

               ArrayList< RelatedVideoItem > relatedList = new ArrayList<>( );

                for( int j = 0; j < relateds.length( ) ; j++ )
                {
                    RelatedVideoItem relatedItem = new RelatedVideoItem( );

                    String relatedId = relateds.getJSONObject( j ).getString( "id" );

                    if( relatedId == null || relatedId.equalsIgnoreCase( "null" ) )
                    {
                        relatedId = "";
                    }

                    relatedItem.setId( relatedId );

                    String relatedCaption = relateds.getJSONObject( j ).getString( "caption" );

                    if( relatedCaption == null || relatedCaption.equalsIgnoreCase( "null" ) )
                    {
                        relatedCaption = "";
                    }

                    relatedItem.setCaption( relatedCaption );

                    String relatedCover = relateds.getJSONObject( j ).getString( "cover" );

                    if( relatedCover == null || relatedCover.equalsIgnoreCase( "null" ) )
                    {
                        relatedCover = "";
                    }

                    relatedItem.setCover( relatedCover );

                    String relatedHead = relateds.getJSONObject( j ).getString( "head" );

                    if( relatedHead == null || relatedHead.equalsIgnoreCase( "null" ) )
                    {
                        relatedHead = "";
                    }

                    relatedItem.setHead( relatedHead );

                    // getInt throws when "diff" is missing or not numeric. That drops the whole
                    // related list, because the list is attached only after the loop completes.
                    int diff = relateds.getJSONObject( j ).getInt( "diff" );

                    relatedItem.setDiff( diff );

                    relatedList.add( relatedItem );
                }

               item.setRelateds( relatedList );
            }
            else
            {
                JSONObject errorObject = mainObject.getJSONObject( "error" );

                if( errorObject != null )
                {
                    String code = errorObject.getString( "code" );

                    if( code.equalsIgnoreCase( activity.getString( R.string.url_enroll_problem_code ) ) )
                    {
                        item = null;
                    }
                }
            }
        }
        catch( JSONException e )
        {
            e.printStackTrace();

            // Guarantees that a failed parse still returns an item whose related list is non-null
            // rather than unset.
            if( item.getRelateds( ) == null )
            {
                item.setRelateds( new ArrayList<>( ) );
            }
        }

        return item;
    }

    /**
     * Uses the same envelope and outcomes as videoItemListParser. Each element of data.items
     * becomes a ListItem holding id, caption, cover and head.
     */
    public ArrayList< ListItem > listingItemListParser( String response , Activity activity )
    {
        ArrayList< ListItem > list = new ArrayList<>( );

        JSONArray mainArray;
        JSONObject mainObject;
        JSONObject errorObject;

        try
        {
            mainObject = new JSONObject( response );

            boolean successState = mainObject.getBoolean( "success" );

            if( successState == true )
            {
               mainArray = mainObject.getJSONObject( "data" ).getJSONArray( "items" );

               for( int i = 0; i < mainArray.length( ) ; i++ )
               {
                   ListItem item = new ListItem( );

                    String id = mainArray.getJSONObject( i ).getString( "id" );

                    if( id == null || id.equalsIgnoreCase( "null" ) )
                    {
                        id = "";
                    }

                    item.setId( id );

                    String caption =  mainArray.getJSONObject( i ).getString( "caption" );

                    if( caption == null || caption.equalsIgnoreCase( "null" ) )
                    {
                        caption = "";
                    }

                    item.setCaption( caption );

                    String cover =  mainArray.getJSONObject( i ).getString( "cover" );

                    if( cover == null || cover.equalsIgnoreCase( "null" ) )
                    {
                        cover = "";
                    }

                    item.setCover( cover );

                    String head =  mainArray.getJSONObject( i ).getString( "head" );

                    if( head == null || head.equalsIgnoreCase( "null" ) )
                    {
                        head = "";
                    }

                    item.setHead( head );

                   list.add( item );
               }
            }
            else
            {
                errorObject = mainObject.getJSONObject( "error" );

                if( errorObject != null )
                {
                    String code = errorObject.getString( "code" );

                    if( code.equalsIgnoreCase( activity.getString( R.string.url_enroll_problem_code ) ) )
                    {
                        list = null;
                    }
                }
            }
        }
        catch( JSONException e )
        {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Reads the top-level "clipUps" array into VideoItems. No caption or cover is read for the
     * list itself, so only the videos list is set. That list is empty rather than null when
     * parsing fails.
     */
    public ListDetailItem listDetailItemListParser( String response , Activity activity )
    {
        ListDetailItem item = new ListDetailItem( );

        JSONObject mainObject;

        try
        {
            mainObject = new JSONObject( response );

            JSONArray videosArray = mainObject.getJSONArray( "clipUps" );

            ArrayList< VideoItem > videoList = new ArrayList<>( );

            for( int i = 0; i < videosArray.length( ); i++ )
            {
                VideoItem videoItem = new VideoItem( );

                String id = videosArray.getJSONObject( i ).getString( "id" );

                if( id == null || id.equalsIgnoreCase( "null" ) )
                {
                    id = "";
                }

                videoItem.setId( id );

                String videoCaption = videosArray.getJSONObject( i ).getString( "title" );

                if( videoCaption == null || videoCaption.equalsIgnoreCase( "null" ) )
                {
                    videoCaption = "";
                }

                videoItem.setCaption( videoCaption );

                // Here "path" does get the "null" mapping, unlike in programDetailItemListParser.
                String videoPath = videosArray.getJSONObject( i ).getString( "path" );

                if( videoPath == null || videoPath.equalsIgnoreCase( "null" ) )
                {
                    videoPath = "";
                }

                videoItem.setPath( videoPath );

                String videoCover = videosArray.getJSONObject( i ).getString( "mainImageUrl" );

                if( videoCover == null || videoCover.equalsIgnoreCase( "null" ) )
                {
                    videoCover = "";
                }

                videoItem.setCover( videoCover );

                videoList.add( videoItem );
            }

            item.setVideos( videoList );
        }
        catch( JSONException e )
        {
            e.printStackTrace();

            if( item.getVideos( ) == null )
            {
                item.setVideos( new ArrayList<>( ) );
            }
        }

        return item;
    }

    /**
     * Uses the same envelope and null rule as the other data.items parsers. It builds GameItems
     * that also carry small_top, small_bottom and head.
     */
    public ArrayList< GameItem > gameItemListParser( String response , Activity activity )
    {
        ArrayList< GameItem > list = new ArrayList<>( );

        JSONArray mainArray;
        JSONObject mainObject;
        JSONObject errorObject;

        try
        {
            mainObject = new JSONObject( response );

            boolean successState = mainObject.getBoolean( "success" );

            if( successState == true )
            {
                mainArray = mainObject.getJSONObject( "data" ).getJSONArray( "items" );

                for( int i = 0; i < mainArray.length( ) ; i++ )
                {
                    GameItem item = new GameItem( );

                    String id = mainArray.getJSONObject( i ).getString( "id" );

                    if( id == null || id.equalsIgnoreCase( "null" ) )
                    {
                        id = "";
                    }

                    item.setId( id );

                    String caption =  mainArray.getJSONObject( i ).getString( "caption" );

                    if( caption == null || caption.equalsIgnoreCase( "null" ) )
                    {
                        caption = "";
                    }

                    item.setCaption( caption );

                    // The store link is read from "market_url" and stored through the package-name
                    // setter. Code that reads a GameItem's package name therefore receives this
                    // value.
                    String package_name =  mainArray.getJSONObject( i ).getString( "market_url" );

                    if( package_name == null || package_name.equalsIgnoreCase( "null" ) )
                    {
                        package_name = "";
                    }

                    item.setPackage_name( package_name );

                    String cover = mainArray.getJSONObject( i ).getString( "cover" );

                    if( cover == null || cover.equalsIgnoreCase( "null" ) )
                    {
                        cover = "";
                    }

                    item.setCover( cover );

                    String small_top = mainArray.getJSONObject( i ).getString( "small_top" );

                    if( small_top == null || small_top.equalsIgnoreCase( "null" ) )
                    {
                        small_top = "";
                    }

                    item.setSmall_top( small_top );

                    String small_bottom = mainArray.getJSONObject( i ).getString( "small_bottom" );

                    if( small_bottom == null || small_bottom.equalsIgnoreCase( "null" ) )
                    {
                        small_bottom = "";
                    }

                    item.setSmall_bottom( small_bottom );

                    String head = mainArray.getJSONObject( i ).getString( "head" );

                    if( head == null || head.equalsIgnoreCase( "null" ) )
                    {
                        head = "";
                    }

                    item.setHead( head );

                    list.add( item );
                }
            }
            else
            {
                errorObject = mainObject.getJSONObject( "error" );

                if( errorObject != null )
                {
                    String code = errorObject.getString( "code" );

                    if( code.equalsIgnoreCase( activity.getString( R.string.url_enroll_problem_code ) ) )
                    {
                        list = null;
                    }
                }
            }
        }
        catch( JSONException e )
        {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Here "data" is itself an array of id and name pairs rather than an object holding "items".
     * If "data" is an object instead, getJSONArray throws and the empty list is returned.
     */
    public ArrayList< ListPairItem > listPairsParser( String response , Activity activity )
    {
        ArrayList< ListPairItem > list = new ArrayList<>( );

        JSONArray mainArray;
        JSONObject mainObject;
        JSONObject errorObject;

        try
        {
            mainObject = new JSONObject( response );

            boolean successState = mainObject.getBoolean( "success" );

            if( successState == true )
            {
               mainArray = mainObject.getJSONArray( "data" );

               for( int i = 0; i < mainArray.length( ) ; i++ )
               {
                   ListPairItem item = new ListPairItem( );

                   String id = mainArray.getJSONObject( i ).getString( "id" );

                   if( id == null || id.equalsIgnoreCase( "null" ) )
                   {
                       id = "";
                   }

                   item.setId( id );

                   String name =  mainArray.getJSONObject( i ).getString( "name" );

                   if( name == null || name.equalsIgnoreCase( "null" ) )
                   {
                       name = "";
                   }

                   item.setName( name );

                   list.add( item );
               }
            }
            else
            {
                errorObject = mainObject.getJSONObject( "error" );

                if( errorObject != null )
                {
                    String code = errorObject.getString( "code" );

                    if( code.equalsIgnoreCase( activity.getString( R.string.url_enroll_problem_code ) ) )
                    {
                        list = null;
                    }
                }
            }
        }
        catch( JSONException e )
        {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Returns data.message on success. The result starts as null, so a false flag or any parsing
     * failure yields null, whereas tokenParser falls back to an empty string. Error codes are not
     * examined here.
     */
    public String contestFormParser( String response , Activity activity )
    {
        String result = null;

        JSONObject mainObject;

        try
        {
            mainObject = new JSONObject( response );

            boolean successState = mainObject.getBoolean( "success" );

            if( successState == true )
            {
               result = mainObject.getJSONObject( "data" ).getString( "message" );
            }
        }
        catch( JSONException e )
        {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Fills one LiveItem from data: url, cover, program_name and start_time, each with the "null"
     * mapping. Returns null only for the enroll-problem error code. On other errors or a
     * JSONException, the returned item keeps whatever fields were set before the failure.
     */
    public LiveItem liveItemParser( String response , Activity activity )
    {
        LiveItem item = new LiveItem( );
        JSONObject mainObject;
        JSONObject dataObject;
        JSONObject errorObject;

        try
        {
            mainObject = new JSONObject( response );

            boolean successState = mainObject.getBoolean( "success" );

            if( successState == true )
            {
               dataObject = mainObject.getJSONObject( "data" );

                String url =  dataObject.getString( "url" );

                if( url == null || url.equalsIgnoreCase( "null" ) )
                {
                    url = "";
                }

                item.setUrl( url );

                String cover =  dataObject.getString( "cover" );

                if( cover == null || cover.equalsIgnoreCase( "null" ) )
                {
                    cover = "";
                }

                item.setCover( cover );

                String program_name =  dataObject.getString( "program_name" );

                if( program_name == null || program_name.equalsIgnoreCase( "null" ) )
                {
                    program_name = "";
                }

                item.setProgram_name( program_name );

                // The start time is kept as the text received; no date parsing or validation
                // happens here.
                String start_time =  dataObject.getString( "start_time" );

                if( start_time == null || start_time.equalsIgnoreCase( "null" ) )
                {
                    start_time = "";
                }

                item.setStart_time( start_time );
            }
            else
            {
                errorObject = mainObject.getJSONObject( "error" );

                if( errorObject != null )
                {
                    String code = errorObject.getString( "code" );

                    if( code.equalsIgnoreCase( activity.getString( R.string.url_enroll_problem_code ) ) )
                    {
                        item = null;
                    }
                }
            }
        }
        catch( JSONException e )
        {
            e.printStackTrace();
        }

        return item;
    }

    /**
     * Reads "episodes" with no "success" envelope. The list is typed as Object but only ever
     * receives VideoItem entries.
     */
    public ArrayList< Object > searchItemListParser( String response , Activity activity )
    {
        // Each element of "episodes" becomes a VideoItem holding id, path, title, video URL and
        // mainImageUrl cover. A bad element ends the loop, and the items already added are
        // returned.
        ArrayList< Object > list = new ArrayList<>( );

        JSONArray mainArray;
        JSONObject mainObject;

        try
        {
            mainObject = new JSONObject( response );

            mainArray = mainObject.getJSONArray( "episodes" );

            for( int i = 0; i < mainArray.length( ); i++ )
            {
                VideoItem videoItem = new VideoItem( );

                // The id is stored as read, without the "null" mapping, so a JSON null id arrives
                // as the text "null".
                videoItem.setId( mainArray.getJSONObject( i ).getString( "id" ) );

                String videoPath = mainArray.getJSONObject( i ).getString( "path" );

                if( videoPath == null || videoPath.equalsIgnoreCase( "null" ) )
                {
                    videoPath = "";
                }

                videoItem.setPath( videoPath );

                String videoCaption = mainArray.getJSONObject( i ).getString( "title" );

                if( videoCaption == null || videoCaption.equalsIgnoreCase( "null" ) )
                {
                    videoCaption = "";
                }

                videoItem.setCaption( videoCaption );

                String videoUrl = mainArray.getJSONObject( i ).getString( "video" );

                if( videoUrl == null || videoUrl.equalsIgnoreCase( "null" ) )
                {
                    videoUrl = "";
                }

                videoItem.setUrl( videoUrl );

                String videoCover = mainArray.getJSONObject( i ).getString( "mainImageUrl" );

                if( videoCover == null || videoCover.equalsIgnoreCase( "null" ) )
                {
                    videoCover = "";
                }

                videoItem.setCover( videoCover );

                list.add( videoItem );
            }
        }
        catch( JSONException e )
        {
            e.printStackTrace();
        }

        return list;
    }
}
