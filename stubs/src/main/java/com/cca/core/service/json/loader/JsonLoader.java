// Replaces the missing framework: custom builder of a field's value from its JSON file.
package com.cca.core.service.json.loader;

public interface JsonLoader {
    Object load(String content);
}
