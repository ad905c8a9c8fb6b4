/*
 * Abstract subtype of AbsTaskRes that adds no fields or behaviour.
 */
package com.syralor.blcx.domain.res.res.task.abs;

import lombok.Data;

@Data
public abstract class AbsActTaskRes extends AbsTaskRes {
}
