/*
 * Resolves resource ids by name at run time within the app's own package, with one method per
 * resource type: drawable, mipmap, string, id and layout.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.res.Resources;

public class ConfigManager
{
    /**
     * Static, so every instance uses the context from the latest constructor call; lookups before
     * any construction throw on null.
     */
    public static Context mContext = null;

    public ConfigManager(Context ctx)
    {
        mContext = ctx;
    }

    public int getDrawableResourseIdByName( String name )
    {
    	Resources r = mContext.getResources();
    	// getIdentifier returns 0 when no resource of that name and type exists; the other methods
    	// behave the same for their types.
    	int id = r.getIdentifier( name, "drawable", mContext.getPackageName() );
    	return id;
    }

    public int getDrawableMipmapIdByName( String name )
    {
        Resources r = mContext.getResources();
        int id = r.getIdentifier( name, "mipmap", mContext.getPackageName() );
        return id;
    }

    public int getStringResourseIdByName( String name )
    {
    	Resources r = mContext.getResources();
    	int id = r.getIdentifier(name, "string", mContext.getPackageName());
    	return id;
    }

    public int getIdResourseIdByName( String name )
    {
    	Resources r = mContext.getResources();
    	int id = r.getIdentifier(name, "id", mContext.getPackageName());
    	return id;
    }

    public int getLayoutResourseIdByName( String name )
    {
    	Resources r = mContext.getResources();
    	int id = r.getIdentifier(name, "layout", mContext.getPackageName());
    	return id;
    }
}
