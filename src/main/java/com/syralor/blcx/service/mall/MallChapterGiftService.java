/*
 * Declares an empty mall service class with no fields or methods.
 */
package com.syralor.blcx.service.mall;

public class MallChapterGiftService {

}
