/*
 * Extends SinoBaseEntity with one public result field that holds a Z_PersonalInformationVo.
 */
package com.dradatro.frame.entity;

public class ResponseEntity extends SinoBaseEntity{
	public Z_PersonalInformationVo result;

}
