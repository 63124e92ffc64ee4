package id.cynenex.echart.options

import id.cynenex.echart.options.code.Align
import id.cynenex.echart.options.code.TargetType
import id.cynenex.echart.options.style.TextStyle

/**
 * Each setter below assigns its property and returns this same instance, so calls chain and a
 * later call overwrites an earlier one. Passing null clears the value.
 */
class Title: Basic<Title>() {
  /**
   * Specifies how to open the window for the subtitle hyperlink.
   */
  var subtarget: TargetType? = null

  /**
   * All the text styles for the subtitle component.
   */
  var subtextStyle: TextStyle? = null

  /**
   * Horizontal alignment of the text.
   */
  var textAlign: Align? = null

  /**
   * Vertical alignment of the text.
   */
  var textVerticalAlign: Align? = null

  /**
   * Position offset of the title relative to the center.
   */
  var offsetCenter: Any? = null

  /**
   * Decides how the title text is truncated or wrapped when it overflows.
   */
  var overflow: Any? = null

  /**
   * Placeholder for omitted text.
   */
  var ellipsis: String? = null

  /**
   * Overflow handling applied to each line of the text.
   */
  var lineOverflow: Any? = null


  /**
   * Title text, supports using '\n' for line feed.
   */
  var text: String? = null

  /**
   * Title text hyperlinks.
   */
  var link: String? = null

  /**
   * Specifies how to open the window for the hyperlink.
   * If link is not set it will be invalid.
   */
  var target: TargetType? = null

  /**
   * All the text styles for the main title component.
   */
  var textStyle: TextStyle? = null

  /**
   * Subtitle text, for line breaks, use '\n'.
   */
  var subtext: String? = null

  /**
   * The subtitle hyperlink.
   */
  var sublink: String? = null

  fun ellipsis(ellipsis: String?): Title {
    this.ellipsis = ellipsis
    return this
  }

  fun lineOverflow(lineOverflow: Any?): Title {
    this.lineOverflow = lineOverflow
    return this
  }

  /**
   * Calling with no argument resets link to null. The same holds for sublink, subtext and text.
   */
  fun link(link: String? = null): Title {
    this.link = link
    return this
  }

  /**
   * Typed as Any?, so the compiler checks nothing here. The value is kept as given, and the same
   * goes for overflow and lineOverflow.
   */
  fun offsetCenter(offsetCenter: Any?): Title {
    this.offsetCenter = offsetCenter
    return this
  }

  fun overflow(overflow: Any?): Title {
    this.overflow = overflow
    return this
  }

  fun sublink(sublink: String? = null): Title {
    this.sublink = sublink
    return this
  }

  fun subtarget(subtarget: TargetType?): Title {
    this.subtarget = subtarget
    return this
  }

  fun subtext(subtext: String? = null): Title {
    this.subtext = subtext
    return this
  }

  fun subtextStyle(subtextStyle: TextStyle?): Title {
    this.subtextStyle = subtextStyle
    return this
  }

  /**
   * Set link as well, because target does nothing without it.
   */
  fun target(target: TargetType?): Title {
    this.target = target
    return this
  }

  fun text(text: String? = null): Title {
    this.text = text
    return this
  }

  fun textAlign(textAlign: Align?): Title {
    this.textAlign = textAlign
    return this
  }

  fun textStyle(textStyle: TextStyle?): Title {
    this.textStyle = textStyle
    return this
  }

  fun textVerticalAlign(textVerticalAlign: Align?): Title {
    this.textVerticalAlign = textVerticalAlign
    return this
  }
}
