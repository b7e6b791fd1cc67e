// Stand-in for the admin client's Jackson 3 mapper, not served here; Jackson 3 does the work.
package org.keycloak.admin.client.jackson3;

import java.io.InputStream;

import com.fasterxml.jackson.annotation.JsonInclude;
import tools.jackson.databind.json.JsonMapper;

public class Jackson3JsonMapper {

    private final JsonMapper mapper = JsonMapper.builder()
            .changeDefaultPropertyInclusion(v -> v.withValueInclusion(JsonInclude.Include.NON_NULL))
            .build();

    public <T> T readValue(InputStream is, Class<T> type) {
        return mapper.readValue(is, type);
    }

    public String writeValueAsString(Object value) {
        return mapper.writeValueAsString(value);
    }
}
