// Replaces the missing framework: base of the JSON table rows.
package com.cca.core.service.json.loader;

public abstract class JsonResSerializer {

    /** Validates the loaded row; false marks the load failed. */
    public abstract boolean checkData() throws Exception;

    /** Hook run by the loader around checkData; rows keep no loader state, so nothing to clear. */
    public void reset() {
    }
}
