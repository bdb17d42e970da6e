// Stand-in for the Baidu location SDK (com.baidu.location): not served. The listener
// LocationClient delivers each fix to.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
