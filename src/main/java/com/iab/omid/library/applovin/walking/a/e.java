/*
 * Background task: doInBackground turns field b into a string, and onPostExecute passes it to
 * a(String). That method first gives the string and field c to the state publisher of each ad
 * session whose id field a contains, then calls the superclass a.
 */
package com.iab.omid.library.applovin.walking.a;

import java.util.HashSet;

import org.json.JSONObject;

public class e extends a_2 {
    public e(b_2.b_3 context, HashSet<String> ids, JSONObject rootJson, long when) {
        super(context, ids, rootJson, when);
    }

    protected String a(Object... params) {
        return b.toString();
    }

    @Override
    protected void onPostExecute(Object jsonString) {
        a((String) jsonString);
    }

    @Override
    protected void a(String jsonString) {
        b(jsonString);
        super.a(jsonString);
    }

    private void b(String state) {
        com.iab.omid.library.applovin.b.a_2 omid = com.iab.omid.library.applovin.b.a_2.a();
        // When a() returns null, no session gets the state.
        if (omid != null) {
            for (com.iab.omid.library.applovin.adsession.a_2 session : omid.b()) {
                if (this.a.contains(session.getAdSessionId())) {
                    session.getAdSessionStatePublisher().b(state, this.c);
                }
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return this.a(objects);
    }
}
