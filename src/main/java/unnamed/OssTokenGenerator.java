/*
 * TokenGenerator for the OSS SDK. It joins the request method, MD5, content type and date with
 * newlines, appends the OSS headers and then the resource with no separator, and signs that text
 * with OSSToolKit using fixed key strings.
 */
package unnamed;

import com.alibaba.sdk.android.oss.model.TokenGenerator;
import com.alibaba.sdk.android.oss.util.OSSToolKit;
import com.beldevex.driver.MyApplication;

public class OssTokenGenerator extends TokenGenerator {

	final MyApplication application;

	public OssTokenGenerator(MyApplication application) {
		super();
		this.application = application;
	}

	@Override
	public String generateToken(String httpMethod, String md5, String type,
			String date, String ossHeaders, String resource) {
		String content = httpMethod + "\n" + md5 + "\n" + type + "\n" + date
				+ "\n" + ossHeaders + resource;
		return OSSToolKit.generateToken("YOUR_ACCESS_KEY_ID",
				"YOUR_ACCESS_KEY_SECRET", content);
	}

}
