/*
 * Label and display text for one grid cell; value is rewritten in place.
 */
package cn.elretix.smartgym.ui.weight;

class BodyData {
  String key;
  String value;

  BodyData(String key, String value) {
    this.key = key;
    this.value = value;
  }
}
