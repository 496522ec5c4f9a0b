/*
 * Read-only view of a pay message Bundle, read by key on each call; by Bundle's defaults a missing
 * string gives null and a missing productPrice gives 0.0f.
 */
package weldefen.android.sdk.pay;

import android.os.Bundle;

public class HPayInfo {
	private final Bundle message;

	public HPayInfo(Bundle message) {
		this.message = message;
	}

	public String getOrderNO() {
		return message.getString("orderNO");
	}

	public float getProductPrice() {
		return message.getFloat("productPrice");
	}

	public String getReProductId() {
		return message.getString("reProductId");
	}

	public String getProductName() {
		return message.getString("productName");
	}
}
