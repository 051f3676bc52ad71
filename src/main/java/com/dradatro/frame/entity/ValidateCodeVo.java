/*
 * Adds no fields and carries only the inherited code and message.
 */
package com.dradatro.frame.entity;

/**
 * 用户中心校验结果
 */
public class ValidateCodeVo extends SinoBaseEntity {

	private static final long serialVersionUID = 1L;
}
