/*
 * Tree node linked to its parent through pid. Its children list starts empty, so tree assembly can
 * append to it directly.
 */
package com.fenvenor.monomer.framework.core.dto;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * <p>
 * 描述：
 * 树节点：pid为null或0的节点为根
 * <p>
 **/
@Data
public class TreeDTO {

	private Long id;

	private Long pid;

	private List<TreeDTO> children = new ArrayList<>();

}
