/*
 * Contract pairing an OpenType with a per-role check deciding whether it shows.
 */
package com.syralor.blcx.service.system.open.show;

import com.syralor.blcx.service.system.open.OpenType;

public interface OpenShowServiceImpl {

    OpenType getType();

    boolean show(long roleId);
}
