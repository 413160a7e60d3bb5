/*
 * Exposes hutool's CollUtil static helpers under this class name, adding nothing.
 */
package com.fenvenor.monomer.framework.core.tools;

import cn.hutool.core.collection.CollUtil;

public class CollUtis extends CollUtil {
}
