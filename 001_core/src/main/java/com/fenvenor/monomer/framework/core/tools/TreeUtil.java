/*
 * Links flat TreeDTO rows into trees by id and pid, reusing the same objects.
 */
package com.fenvenor.monomer.framework.core.tools;

import com.fenvenor.monomer.framework.core.dto.TreeDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 描述：
 * 树具工具类
 * <p>
 **/
public class TreeUtil {

	/**
	 * 平级结构转树形
	 */
	public static <T extends TreeDTO> List<T> listToTree(List<T> list) {
		Map<Long,T> mapTmp = new HashMap<>();
		for (T current:list) {
			mapTmp.put(current.getId(),current);
		}
		List<T> finalList = new ArrayList<>();
		mapTmp.forEach((k,v) -> {
			// A null or 0 pid marks a root, and any other pid must be an id in the list. Result
			// order follows HashMap iteration, not input order.
			if (null == v.getPid() || v.getPid().compareTo(0l) == 0){
				finalList.add(v);
			}else{
				mapTmp.get(v.getPid()).getChildren().add(v);
			}
		});
		return finalList;
	}
}
