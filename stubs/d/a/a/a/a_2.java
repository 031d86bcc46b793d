// Stand-in for the short name of libphonenumber's AssetsMetadataLoader (Android port): the served
// libphonenumber reads its metadata from its own jar, so the asset manager is only kept.
package d.a.a.a;

import android.content.res.AssetManager;

public class a_2 {
    public final AssetManager assets;

    public a_2(AssetManager assets) {
        this.assets = assets;
    }
}
